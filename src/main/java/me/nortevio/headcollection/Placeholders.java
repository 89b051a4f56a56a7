/*
 * Serves the headcollection placeholder for PlaceholderAPI, answering trophies with the count
 * HeadData gives for the player's name.
 */
package me.nortevio.headcollection;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.nortevio.headcollection.util.HeadData;

import org.bukkit.OfflinePlayer;

/**
 * %headcollection_trophies% gives the sum of the player's trophies.
 */
public class Placeholders extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "headcollection";
    }

    @Override
    public String getAuthor() {
        return "nortevio";
    }

    @Override
    public String getVersion() {
        return HeadCollection.version;
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        // Null tells PlaceholderAPI the parameter is not handled, so the placeholder text stays as
        // written.
        if (!params.equals("trophies")) return null;
        return String.valueOf(HeadData.getTrophyAmount(player.getName()));
    }
}
