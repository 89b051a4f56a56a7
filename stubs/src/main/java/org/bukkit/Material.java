// Stand-in for Bukkit's Material: the ones the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
    AIR,
    PLAYER_HEAD,
    GRAY_STAINED_GLASS_PANE,
    PAPER,
    ARROW,
    BARRIER
}
