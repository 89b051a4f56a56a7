/*
 * Plugin entry point: on enable it loads the configuration files, caches the colorized chat
 * prefix, registers the trophy command and the kill and GUI listeners, records the server version,
 * and hooks PlaceholderAPI when that plugin is enabled. The static colorize and send helpers are
 * used across the plugin, and send relies on prefix having been set by onEnable first.
 */
package me.nortevio.headcollection;

import me.nortevio.headcollection.commands.Trophy;
import me.nortevio.headcollection.listeners.GUIListener;
import me.nortevio.headcollection.listeners.KillListener;
import me.nortevio.headcollection.storage.Data;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class HeadCollection extends JavaPlugin {
    public static String prefix;
    public static String version;
    @Override
    public void onEnable() {
        // Configs must load first because the command and listener classes read them in their
        // field initializers when constructed below.
        Data.loadConfigs(this);
        prefix = colorize(getConfig().getString("messages.prefix"));
        Bukkit.getLogger().info("");
        Bukkit.getLogger().info("HeadCollection is enabled current version is " + this.getDescription().getVersion());
        Bukkit.getLogger().info("This plugin is developing by Developer#0000");
        Bukkit.getLogger().info("If you have problem with this plugin support.example");
        Bukkit.getLogger().info("");

        getCommand("trophy").setExecutor(new Trophy());
        Bukkit.getPluginManager().registerEvents(new KillListener(),this);
        Bukkit.getPluginManager().registerEvents(new GUIListener(),this);
        version = Bukkit.getVersion();

        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
            new Placeholders().register();
        }
    }
    /**
     * Turns '&' codes into section-sign colour codes, so "&aHi" becomes a green "Hi".
     */
    public static String colorize(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
    public static void send(CommandSender p, String message) {
        p.sendMessage(prefix + " " + colorize(message));
    }
}
