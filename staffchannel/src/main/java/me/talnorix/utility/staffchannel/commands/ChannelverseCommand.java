/*
 * Opens the channel menu built by ChannelManager for a player who holds the basic permission named
 * in the plugin config. Console senders get a red notice, and players without the permission get a
 * red notice plus a bass note.
 */
package me.talnorix.utility.staffchannel.commands;

import me.talnorix.utility.staffchannel.Main;
import me.talnorix.utility.staffchannel.function.ChannelManager;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles only the channelverse command; it returns true once the menu is open, else false.
 */
public class ChannelverseCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("channelverse")) {

            if (!(s instanceof Player)) {
                s.sendMessage("§cSorry, console. This is a player-only plugin.");
                return false;
            }
            else {
                Player player = (Player) s;
                // The permission node is read from the config under
                // channelverse.preferences.basic-permission on every call, not cached.
                if (!player.hasPermission(Main.getInstance().getConfig().getString("channelverse.preferences.basic-permission"))) {
                    player.sendMessage("§4Sorry! §cYou lack the permissions to perform this.");
                    player.playSound(player.getLocation(), Sound.NOTE_BASS, 8, 8);
                    return false;
                }
                else {
                    // The menu is rebuilt on each call, so its block colours match this player's
                    // membership and permissions at that moment.
                    player.openInventory(ChannelManager.getMenu(player));
                    return true;
                }
            }
        }
        return false;
    }
}
