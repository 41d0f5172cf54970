/*
 * Boots the plugin and offers static helpers that the commands and listeners call. onEnable stores
 * the running instance, registers both command executors and three listeners, saves the default
 * config, then builds one ChatChannel per configured key. enabled, hasPermission and getStaff read
 * the live config through the stored instance, so they only work after onEnable has run. onDisable
 * removes online staff from the toggle list and tells them chat is global again.
 */
package me.talnorix.utility.staffchannel;

import java.util.ArrayList;
import java.util.List;

import me.talnorix.utility.staffchannel.commands.ChannelverseCommand;
import me.talnorix.utility.staffchannel.function.ChannelCommand;
import me.talnorix.utility.staffchannel.function.ChannelHandler;
import me.talnorix.utility.staffchannel.function.ChannelManager;
import me.talnorix.utility.staffchannel.function.ChatChannel;
import me.talnorix.utility.staffchannel.function.MenuListener;
import me.talnorix.utility.staffchannel.util.APITutorial;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Plugin main;
	
	public static Plugin getInstance() {
		return main;
	}
	
	@Override
	public void onEnable() {
		// Assigned first so getInstance returns this plugin to any helper called during the rest
		// of setup.
		main = this;
		getCommand("staffchannel").setExecutor(new ChannelCommand());
		getCommand("channelverse").setExecutor(new ChannelverseCommand());
		getServer().getPluginManager().registerEvents(new ChannelHandler(), this);
		getServer().getPluginManager().registerEvents(new MenuListener(), this);
		getServer().getPluginManager().registerEvents(new APITutorial(), this);
		// Defaults from the bundled config are copied in and saved, so the keys read later exist
		// in the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// One channel for each key under channelverse.channels, in the file's order.
		for(String name : getConfig().getConfigurationSection("channelverse.channels").getKeys(false)) {
			ChannelManager.registerChannel(new ChatChannel(name, "channelverse.channels." + name));
		}
	}
	
	@Override
	public void onDisable() {
		// Only online players who pass the permission check are visited, and each gets the notice
		// whether or not they were toggled in.
		for(Player player : getStaff()) {
			if(ChannelCommand.isStaffInChannel(player)) {
				ChannelCommand.staffInChannel.remove(player);
			}
			player.sendMessage("§bYou are now in global chat due to a server restart.");
		}
	}
	
	public static boolean enabled() {
		return getInstance().getConfig().getBoolean("staffchannel.enabled");
	}
	
	public static boolean hasPermission(Player player) {
		return player.hasPermission(getInstance().getConfig().getString("staffchannel.requires-permission"));
	}
	
	public static List<Player> getStaff() {
		List<Player> staff = new ArrayList<Player>();
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(hasPermission(player)) {
				staff.add(player);
			}
		}
		return staff;
	}

}
