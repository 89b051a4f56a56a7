// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onRequest(OfflinePlayer player, String params);

    public boolean register() {
        PlaceholderAPI.expansions.put(getIdentifier(), this);
        Bukkit.getLogger().info("Registered expansion " + getIdentifier() + " " + getVersion() + " by " + getAuthor());
        // Always true here; the library's register can report false.
        return true;
    }
}
