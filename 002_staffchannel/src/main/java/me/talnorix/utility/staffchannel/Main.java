package me.talnorix.utility.staffchannel;

import java.util.ArrayList;
import java.util.List;

import me.talnorix.utility.staffchannel.function.ChannelCommand;
import me.talnorix.utility.staffchannel.function.ChannelHandler;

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
		// Set before the command and listener are registered, since both reach the config through
		// getInstance().
		main = this;
		getCommand("staffchannel").setExecutor(new ChannelCommand());
		getServer().getPluginManager().registerEvents(new ChannelHandler(), this);
		// Copying defaults and then saving writes any missing default keys into the config file,
		// so the lookups below find values.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@Override
	public void onDisable() {
		// On shutdown every online staff member is told they are back in global chat, and anyone
		// toggled in is dropped from the channel list.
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
	
	/**
	 * Staff are the online players holding the configured permission, checked again on every call.
	 */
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
