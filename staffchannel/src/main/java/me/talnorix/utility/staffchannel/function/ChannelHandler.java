package me.talnorix.utility.staffchannel.function;

import me.talnorix.utility.staffchannel.Main;
import me.talnorix.utility.staffchannel.events.PlayerJoinChannelEvent;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChannelHandler implements Listener {
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Chat is left untouched when the plugin is disabled or the sender lacks the staff
		// permission.
		if(!Main.enabled()) return;
		Player player = e.getPlayer();
		if(!Main.hasPermission(player)) return;
		String message = e.getMessage();
		// Only prefixed messages or messages from players toggled into the channel go to staff
		if(!(message.startsWith(Main.getInstance().getConfig().getString("staffchannel.channel-prefix")) || ChannelCommand.isStaffInChannel(player))) return;
		// Cancelling keeps the message out of public chat, so only staff receive it.
		e.setCancelled(true);
		for(Player staff : Main.getStaff()) {
			// Colour codes are converted and placeholders filled, then every occurrence of the
			// prefix is removed from the whole line. With prefix "#", "#hi" arrives as "hi".
			staff.sendMessage(Main.getInstance().getConfig().getString("staffchannel.chat-format").replace("&", "§").replace("%name%", player.getName()).replace("%message%", message).replace(Main.getInstance().getConfig().getString("staffchannel.channel-prefix"), ""));
			if(Main.getInstance().getConfig().getBoolean("staffchannel.play-sounds")) {
				staff.playSound(staff.getLocation(), Sound.NOTE_PIANO, 8, 8);
			}
		}
	}
	
	// A player who leaves the server also leaves the staff channel, as at a restart.
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		ChannelCommand.staffInChannel.remove(e.getPlayer());
	}
	
	/**
	 * Runs before addMember stores the new name, so getChannel still returns the player's previous
	 * channel.
	 */
	@EventHandler
	public void onChannelJoin(PlayerJoinChannelEvent e) {
		Player player = e.getPlayer();
		
		// Leave the current channel before being added to the new one
		if (ChannelManager.getChannel(player) != null) {
			ChannelManager.getChannel(player).kickMember(player.getName());
		}
	}
	
}
