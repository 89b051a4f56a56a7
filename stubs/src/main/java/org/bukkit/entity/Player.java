// Stand-in for Bukkit's Player: what it is sent, opens and closes is printed on the server's console.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public class Player implements HumanEntity, CommandSender, OfflinePlayer, InventoryHolder {
    private final String name;
    private final PrintStream out;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private InventoryView view;
    private Player killer;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory top) {
        view = new InventoryView(top);
        out.println("[" + name + "] opens " + view.getTitle());
        return view;
    }

    @Override
    public void closeInventory() {
        // Leaves no view, so getOpenInventory gives null; in Bukkit a player always has a view,
        // their own inventory.
        view = null;
        out.println("[" + name + "] closes the inventory");
    }
}
