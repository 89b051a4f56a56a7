/*
 * Records a trophy for the killer each time a player is killed by another player, after sending
 * the killer the configured message. "options.same-player-limit" caps how many trophies one victim
 * can give one killer, and -1 removes the cap.
 */
package me.nortevio.headcollection.listeners;

import java.util.Objects;

import me.nortevio.headcollection.HeadCollection;
import me.nortevio.headcollection.storage.Config;
import me.nortevio.headcollection.storage.Data;
import me.nortevio.headcollection.util.HeadData;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener {
    private final FileConfiguration config = Data.getConfig(Config.config);
    /**
     * Read once when the listener is built, so a changed limit only applies to a newly created
     * listener.
     */
    private final int PlayerLimit = config.getInt("options.same-player-limit");

    @EventHandler
    public void onKill(PlayerDeathEvent e)
    {
        Player Killer = e.getEntity().getKiller();

        // getKiller is null when no player caused the death, such as a fall, so nothing is
        // recorded.
        if (Killer != null) {
            Player KilledPlayer = e.getEntity();
            HeadCollection.send(Killer,Objects.requireNonNull(config.getString("messages.attacker-message")).replaceAll("%player%",KilledPlayer.getName()));
            if (PlayerLimit == -1)
            {
                HeadData.addTrophy(Killer.getName(),KilledPlayer.getName());
                return;
            }
            // With a limit of 3 and 3 stored trophies for this victim, the check fails and nothing
            // is added, though the kill message was already sent above.
            if (HeadData.getPlayersTrophyAmount(Killer.getName(),KilledPlayer.getName()) < PlayerLimit) {
                HeadData.addTrophy(Killer.getName(), KilledPlayer.getName());
            }
        }
    }

}
