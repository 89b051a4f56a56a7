/*
 * Counts trophies per player and target in the database configuration, stored under
 * players.<player>.<target>. The configuration is fetched once, when the class initializes, so
 * Data.loadConfigs must run before first use. A later reload replaces the map entry, but this
 * field keeps the earlier object. addTrophy increments a count and saves at once, while the
 * getters read single counts, totals or target names.
 */
package me.nortevio.headcollection.util;

import java.util.ArrayList;
import java.util.List;

import me.nortevio.headcollection.storage.Config;
import me.nortevio.headcollection.storage.Data;

import org.bukkit.configuration.file.FileConfiguration;

public final class HeadData {

    private static final FileConfiguration database = Data.getConfig(Config.database);

    public static void addTrophy(String player, String target) {
        String path = "players." + player + "." + target;

        // A missing path reads as 0, so the first trophy for a target stores 1.
        int oldValue = database.getInt(path);

        database.set(path, oldValue + 1);
        Data.save(Config.database);
    }

    public static int getPlayersTrophyAmount(String player, String target) {
        return database.getInt("players." + player + "." + target);
    }

    public static int getTrophyAmount(String player) {
        // Sums every target's count, e.g. 2 and 3 give 5; a player with no trophies gets 0.
        if (!database.isSet("players." + player)) return 0;
        return database.getConfigurationSection("players." + player).getKeys(false).stream().mapToInt(target -> database.getInt("players." + player + "." + target)).sum();
    }

    /**
     * Returns the target names for a player, or an empty list if none are stored.
     */
    public static List<String> getPlayersTrophies(String player) {
        List<String> trophies = new ArrayList<>();
        if (database.isSet("players." + player)) trophies.addAll(database.getConfigurationSection("players." + player).getKeys(false));
        return trophies;
    }
}
