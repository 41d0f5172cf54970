/*
 * Handles the staffchannel command. With no arguments, a permitted player toggles in or out of a
 * shared static list that the chat listener reads. The single argument author prints a credit
 * line. Every other path returns false.
 */
package me.talnorix.utility.staffchannel.function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.talnorix.utility.staffchannel.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChannelCommand implements CommandExecutor {
	
	/**
	 * Static list of players toggled into the channel, shared with ChannelHandler, which reads it on
	 * the async chat thread. Membership is tested with contains on the Player object.
	 */
	public static List<Player> staffInChannel = Collections.synchronizedList(new ArrayList<Player>());

	/**
	 * Uses List.contains, so membership rests on Player equality, and the synchronized wrapper
	 * guards this read against the chat thread.
	 */
	public static boolean isStaffInChannel(Player player) {
		return staffInChannel.contains(player);
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("staffchannel")) {
			if(!(s instanceof Player)) {
				s.sendMessage("§cThis is a player-only function.");
				// Returning false makes Bukkit send the command's usage text after this message.
				return false;
			}
			Player player = (Player) s;
			if(args.length == 0) {
				if(!Main.hasPermission(player)) {
					player.sendMessage("§cYou do not have the required permissions to preform this action.");
					return false;
				}
				// A player already in the list is removed and any other is added, so repeated
				// calls alternate.
				if(isStaffInChannel(player)) {
					staffInChannel.remove(player);
					player.sendMessage("§bYou have returned to global chat.");
				} else {
					staffInChannel.add(player);
					player.sendMessage("§bYou have joined the staff channel.");
				}
				return true;
			} else if(args.length == 1) {
				String arg = args[0];
				if(arg.equalsIgnoreCase("author")) {
                    s.sendMessage("§6StaffChannel §3was created and programmed by §bKestrelwood.");
                    // The online line is sent only when that named account is currently on the
                    // server.
                    if (Bukkit.getOfflinePlayer("Kestrelwood").isOnline()) {
                        s.sendMessage("   §bKestrelwood §7is currently §2ONLINE.");
                    }
                    return true;
                }
			}
		}
		return false;
	}

}
