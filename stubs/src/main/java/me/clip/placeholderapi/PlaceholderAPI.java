// Stand-in for PlaceholderAPI: sets each %identifier_params% that a registered expansion answers.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {
    /**
     * Expansions live in this static map rather than in the library's expansion manager.
     */
    public static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(match -> {
            PlaceholderExpansion expansion = expansions.get(match.group(1));
            String value = expansion == null ? null : expansion.onRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
