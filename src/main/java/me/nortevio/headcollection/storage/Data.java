/*
 * Keeps one parsed YAML configuration per Config constant in a shared static map. loadConfigs must
 * run first: it records the data folder, copies any missing file from the plugin's bundled
 * resources, then parses each file into the map. getConfig and save then work on that shared
 * state.
 */
package me.nortevio.headcollection.storage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.nortevio.headcollection.HeadCollection;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public final class Data {

    private static File dataFolder;
    private static HashMap<Config, FileConfiguration> configs = new HashMap<>();

    public static FileConfiguration getConfig(Config config) {
        return configs.get(config);
    }

    public static void loadConfigs(HeadCollection plugin) {
        // Clearing first means a reload drops the previous objects before they are replaced.
        configs.clear();
        dataFolder = plugin.getDataFolder();
        for (Config config : Config.values()) {
            File file = new File(dataFolder, config.name() + ".yml");
            if (!file.exists()) {
                // The data folder may not exist yet on first start, so it is created before the
                // resource copy.
                file.getParentFile().mkdirs();
                plugin.saveResource(config.name() + ".yml", false);
            }
            YamlConfiguration configFile = new YamlConfiguration();
            try {
                configFile.load(file);
            } catch (InvalidConfigurationException | IOException e) {
                // Stops the load, so an empty configuration is never saved over the file.
                throw new IllegalStateException(e);
            }
            configs.put(config, configFile);
        }
    }

    /**
     * Writes the in-memory configuration over its file; an I/O failure prints the stack trace and
     * returns false.
     */
    public static boolean save(Config config) {
        File file = new File(dataFolder, config.name() + ".yml");
        try {
            configs.get(config).save(file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
