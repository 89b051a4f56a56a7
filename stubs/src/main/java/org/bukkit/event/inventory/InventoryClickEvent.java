// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of the top or the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {
    private final InventoryView view;
    private final Inventory clicked;
    private final HumanEntity who;
    private final int slot;
    private boolean cancelled;

    /**
     * Bukkit's event also holds a raw slot, click type and action; this stub has none of them.
     */
    public InventoryClickEvent(InventoryView view, Inventory clicked, HumanEntity who, int slot) {
        this.view = view;
        this.clicked = clicked;
        this.who = who;
        this.slot = slot;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
