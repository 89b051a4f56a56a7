/*
 * Builds a stack of player heads showing the given player; the edited skull meta is set back
 * because Bukkit's getItemMeta returns a copy.
 */
package me.nortevio.headcollection.util;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public final class PlayerHead {

    public static ItemStack getHead(OfflinePlayer player, int amount) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD, amount);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        meta.setOwningPlayer(player);
        head.setItemMeta(meta);
        return head;
    }
}
