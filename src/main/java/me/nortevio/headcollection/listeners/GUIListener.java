package me.nortevio.headcollection.listeners;

import java.util.HashMap;

import me.nortevio.headcollection.storage.Config;
import me.nortevio.headcollection.storage.Data;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Locks the trophy GUI's top inventory and runs whatever action is registered for the clicked
 * slot.
 */
public class GUIListener implements Listener {

    private final FileConfiguration config = Data.getConfig(Config.config);
    /**
     * Static and keyed only by slot, so it is shared by all TrophyGUI instances. Nothing shown
     * here removes entries.
     */
    private static HashMap<Integer,Action> actions = new HashMap<>();

    public static void addAction(Integer slot,Action action)
    {
        actions.put(slot,action);
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent event)
    {

        if(event.getClickedInventory()==null) return;
        if(!(event.getWhoClicked() instanceof Player)) return;

        // The GUI is recognised by title alone: gui.name with & turned into §, compared ignoring
        // case.
        if (config.getString("gui.name").replaceAll("&","§").equalsIgnoreCase(event.getView().getTitle()))
        {
            // Only clicks in the top inventory are cancelled. The player's own inventory stays
            // usable.
            if (event.getClickedInventory().equals(event.getInventory()))
            {
                event.setCancelled(true);

                Action action = actions.get(event.getSlot());

                if (actions.containsKey(event.getSlot()))
                {
                    Player p = (Player) event.getWhoClicked();
                    action.click(p);
                }
            }
        }

    }

    public interface Action{
        void click(Player p);
    }
}
