/*
 * A named chat channel whose settings are read once from the plugin config under its path. Members
 * are stored by exact player name. Each add or removal fires the matching Bukkit event before the
 * list changes, and sendMessage delivers text only to members who are online. ChannelManager and
 * MenuListener read its permission, maximum size and member list to colour the menu and to gate
 * joins.
 */
package me.talnorix.utility.staffchannel.function;

import java.util.ArrayList;
import java.util.List;

import me.talnorix.utility.staffchannel.Main;
import me.talnorix.utility.staffchannel.events.PlayerJoinChannelEvent;
import me.talnorix.utility.staffchannel.events.PlayerKickedFromChannelEvent;
import me.talnorix.utility.staffchannel.events.PlayerLeaveChannelEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ChatChannel {

    private String name;
    private String path;
    private String permission;
    private String chatFormat;
    private String prefix;
    private int maxMembers;
    private String channelOperator;
    private List<String> channelMembers = new ArrayList<>();
    private boolean doPrefix;

    /**
     * A missing chat-format or prefix key makes getString return null, and the replace call then
     * throws NullPointerException. A missing maximum-members key reads as 0, which means
     * unlimited. The ampersand colour codes are turned into section signs only for the format and
     * the prefix.
     */
    public ChatChannel(String channelName, String channelPath) {

        Plugin plugin = Main.getInstance();

        name = channelName;
        path = channelPath;
        permission = plugin.getConfig().getString(channelPath + ".permission");
        chatFormat = plugin.getConfig().getString(channelPath + ".chat-format").replace("&", "§");
        prefix = plugin.getConfig().getString(channelPath + ".prefix").replace("&", "§");
        maxMembers = plugin.getConfig().getInt(channelPath + ".maximum-members");
        channelOperator = plugin.getConfig().getString(channelPath + ".operator");
        doPrefix = plugin.getConfig().getBoolean(channelPath + ".do-prefix");
    }

    public String getConfigurationPath() {
        return this.path;
    }

    public String getChannelName() {
        return this.name;
    }

    public String getAccessPermission() {
        return this.permission;
    }

    public String getChatFormat() {
        return this.chatFormat;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public int getMaximumMembers() {
        return this.maxMembers;
    }

    public String getChannelOperator() {
        return this.channelOperator;
    }

    public boolean canDoPrefix() {
        return this.doPrefix;
    }

    /**
     * The lookup is exact and case-sensitive, unlike the channel-name lookup in ChannelManager.
     */
    public boolean hasMember(String name) {
        return channelMembers.contains(name);
    }

    /**
     * Returns the live list, so outside changes skip the join and leave events.
     */
    public List<String> getChannelMembers() {
        return this.channelMembers;
    }

    /**
     * Adding a name that is already present does nothing. Otherwise the event is fired first, then
     * the name is appended.
     */
    public void addMember(String name) {
        if (!hasMember(name)) {
            PlayerJoinChannelEvent event = new PlayerJoinChannelEvent(Bukkit.getPlayer(name), this);
            Bukkit.getPluginManager().callEvent(event);
            channelMembers.add(name);
        }
    }

    /**
     * Fires the leave event, while the overload that takes a reason fires the kicked event
     * instead. Either way, a name that is not a member does nothing.
     */
    public void kickMember(String name) {
        if (hasMember(name)) {
            PlayerLeaveChannelEvent event = new PlayerLeaveChannelEvent(Bukkit.getPlayer(name), this);
            Bukkit.getPluginManager().callEvent(event);
            channelMembers.remove(name);
        }
    }

    public void kickMember(String name, String reason) {
        if (hasMember(name)) {
            PlayerKickedFromChannelEvent event = new PlayerKickedFromChannelEvent(Bukkit.getPlayer(name), this, reason);
            Bukkit.getPluginManager().callEvent(event);
            channelMembers.remove(name);
        }
    }

    public void sendMessage(String text) {
        for (String s : getChannelMembers()) {

            // Online is checked first because Bukkit.getPlayer returns null for offline names, so
            // offline members are simply skipped.
            if (Bukkit.getOfflinePlayer(s).isOnline())
                Bukkit.getPlayer(s).sendMessage(text);
        }
    }
}
