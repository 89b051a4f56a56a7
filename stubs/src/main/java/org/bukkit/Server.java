// Stand-in for the Minecraft server: loads one plug-in, then plays console actions read one a line (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Logger logger;
    final PluginManager pluginManager;
    final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    /**
     * Bukkit's Server is an interface; here constructing one also loads and enables the plug-in
     * named as main in plugin.yml, and a null data folder becomes a folder named after the plug-in
     * next to the classes path.
     */
    public Server(File path, File dataFolder, boolean placeholderApi, PrintStream out) throws Exception {
        Bukkit.server = this;
        this.out = out;
        logger = new Logger("Server", null) {
            @Override
            public void log(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }
        };
        pluginManager = new PluginManager(placeholderApi ? Set.of("PlaceholderAPI") : Set.of());
        PlaceholderAPI.expansions.clear();
        // Child first, as each load gets its own copy of the plug-in's classes on a real server.
        URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        PluginDescriptionFile description = new PluginDescriptionFile();
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        if (dataFolder == null) {
            dataFolder = new File(path.getAbsoluteFile().getParentFile(), description.getString("name"));
        }
        plugin.init(description, dataFolder);
        plugin.onEnable();
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // The holder argument is ignored, unlike in Bukkit, which keeps it.
        return new Inventory(size, title);
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "kill", "die" -> {
                // For kill the second word is the killer and the last the victim; die leaves the
                // killer null.
                Player victim = join(words[words.length - 1]);
                victim.setKiller(words[0].equals("kill") ? join(words[1]) : null);
                pluginManager.callEvent(new PlayerDeathEvent(victim));
            }
            case "cmd" -> {
                CommandSender sender = words[1].equals("console") ? message -> out.println("[console] " + message) : join(words[1]);
                PluginCommand command = plugin.getCommand(words[2]);
                if (command == null) {
                    out.println("Unknown command: " + words[2]);
                } else {
                    command.getExecutor().onCommand(sender, command, words[2], Arrays.copyOfRange(words, 3, words.length));
                }
            }
            case "click" -> {
                Player player = join(words[1]);
                InventoryView view = player.getOpenInventory();
                // Any fourth word sends the click to the player's own inventory instead of the top
                // one.
                Inventory clicked = words.length > 3 ? player.getInventory() : view.getTopInventory();
                InventoryClickEvent click = new InventoryClickEvent(view, clicked, player, Integer.parseInt(words[2]));
                pluginManager.callEvent(click);
                out.println("[" + player.getName() + "] click " + words[2] + (click.isCancelled() ? " cancelled" : " allowed"));
            }
            case "show" -> show(join(words[1]));
            // All text after the player name, spaces included, is resolved as placeholders.
            case "papi" -> out.println(PlaceholderAPI.setPlaceholders(Bukkit.getOfflinePlayer(words[1]), line.trim().split(" +", 3)[2]));
            default -> out.println("Unknown action: " + words[0]);
        }
    }

    private Player join(String name) {
        return players.computeIfAbsent(name, joining -> {
            out.println(joining + " joined the game");
            return new Player(joining, out);
        });
    }

    private void show(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println(player.getName() + " has no inventory open");
            return;
        }
        out.println(view.getTitle());
        for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
            ItemStack item = view.getTopInventory().getItem(slot);
            if (item != null && item.getType() != Material.AIR) {
                ItemMeta meta = item.getItemMeta();
                out.println(slot + " " + item.getType() + " x" + item.getAmount() + " " + meta.getDisplayName()
                        + (meta.getLore() == null ? "" : " " + meta.getLore())
                        + (meta instanceof SkullMeta skull ? " head of " + skull.getOwningPlayer().getName() : ""));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), null, !Arrays.asList(args).contains("--no-placeholderapi"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
