// Stand-in for Bukkit's static entry point, answering from the one running stand-in Server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    /**
     * Each new Server overwrites this; Bukkit's setServer refuses a second one.
     */
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Logger getLogger() {
        return server.logger;
    }

    public static String getVersion() {
        return "stand-in server";
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player online = server.players.get(name);
        return online != null ? online : () -> name;
    }
}
