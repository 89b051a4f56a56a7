/*
 * Routes clicks in trophy GUIs to the actions TrophyGUI registered. A click counts only when the
 * view title matches the configured "gui.name" with '&' replaced by '§', and only in the top
 * inventory; such clicks are cancelled so items cannot be taken, then the action stored for the
 * player's name and clicked slot runs.
 */
package me.nortevio.headcollection.listeners;

import java.util.HashMap;

import me.nortevio.headcollection.storage.Config;
import me.nortevio.headcollection.storage.Data;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIListener implements Listener {

    private final FileConfiguration config = Data.getConfig(Config.config);
    /**
     * Keyed by viewer name, then slot, so each viewer's latest TrophyGUI handles their clicks.
     */
    private static HashMap<String,HashMap<Integer,Action>> actions = new HashMap<>();

    public static void addAction(Player p,Integer slot,Action action)
    {
        // The player's slot map is created on first use, and a later action for the same slot
        // replaces the earlier one.
        actions.computeIfAbsent(p.getName(), name -> new HashMap<>()).put(slot,action);
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent event)
    {

        if(event.getClickedInventory()==null) return;
        if(!(event.getWhoClicked() instanceof Player)) return;

        // The title match ignores case.
        if (config.getString("gui.name").replaceAll("&","§").equalsIgnoreCase(event.getView().getTitle()))
        {
            // Clicks in the player's own inventory below fall through without being cancelled.
            if (event.getClickedInventory().equals(event.getInventory()))
            {
                event.setCancelled(true);

                Player p = (Player) event.getWhoClicked();
                // The empty default map makes a player with no registered actions yield null
                // rather than fail.
                Action action = actions.getOrDefault(p.getName(), new HashMap<>()).get(event.getSlot());

                if (action != null)
                {
                    action.click(p);
                }
            }
        }

    }

    public interface Action{
        void click(Player p);
    }
}
