/*
 * Handles /trophy: with no arguments it opens the sender's own trophy GUI, with one name it opens
 * that player's, and with more it sends a usage message. Both GUI paths first check the database
 * for a "players.<name>" entry, so a name with no recorded trophies gets an error message instead
 * of a GUI.
 */
package me.nortevio.headcollection.commands;

import me.nortevio.headcollection.HeadCollection;
import me.nortevio.headcollection.gui.TrophyGUI;
import me.nortevio.headcollection.storage.Config;
import me.nortevio.headcollection.storage.Data;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Trophy implements CommandExecutor {
    private final FileConfiguration config = Data.getConfig(Config.config);
    private final FileConfiguration database = Data.getConfig(Config.database);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("trophy")) {
            // Console senders only get a logged warning, because the GUI needs a Player to view
            // it.
            if (!(sender instanceof Player)) {
                Bukkit.getLogger().warning(Data.getConfig(Config.config).getString("messages.not-player-error"));
                return false;
            }
            else if (args.length == 0) {
                Player p = (Player) sender;
                if (!database.isSet("players." + p.getName())) {
                    HeadCollection.send(sender,Data.getConfig(Config.config).getString("messages.no-trophy-error"));
                    return false;
                }

                // The GUI starts on page 1; moving between pages is done by its own buttons.
                new TrophyGUI(p,p.getName(),1);
            }
            else if(args.length ==1)
            {
                OfflinePlayer player = Bukkit.getOfflinePlayer(args[0]);
                if (!database.isSet("players." + player.getName())) {
                    HeadCollection.send(sender,config.getString("messages.player-not-found"));
                    return false;
                }

                // This cast holds because non-player senders already returned above.
                Player p = (Player) sender;

                new TrophyGUI(p,player.getName(),1);
            }
            else
            {
                HeadCollection.send(sender,config.getString("messages.wrong-command-usage"));
            }
        }
        // Bukkit sends the command's usage text when onCommand returns false, so the error paths
        // above return false while the handled cases return true.
        return true;
    }
}
