/*
 * Holds the process-wide registry of chat channels and answers lookups by member or by name. It
 * also builds the 36-slot menu that ChannelverseCommand opens and MenuListener refreshes. All
 * state sits in one static list, so every caller sees the same channels in registration order, and
 * that order fixes both lookup precedence and menu slot order.
 */
package me.talnorix.utility.staffchannel.function;

import java.util.ArrayList;
import java.util.List;

import me.talnorix.utility.staffchannel.util.ItemStackBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChannelManager {

    /**
     * Static and shared by every caller. getChannels returns this live list itself, so callers can
     * change the registry through it.
     */
    private static List<ChatChannel> channels = new ArrayList<>();

    public static List<ChatChannel> getChannels() {
        return channels;
    }

    public static boolean channelIsRegistered(ChatChannel channel) {
        // ChatChannel as shown does not override equals, so this is an identity check, and two
        // separately built channels with the same name both register.
        return getChannels().contains(channel);
    }

    public static void registerChannel(ChatChannel channel) {
        if (!channelIsRegistered(channel)) {
            channels.add(channel);
        }
    }

    public static void unregisterChannel(ChatChannel channel) {
        if (channelIsRegistered(channel)) {
            channels.remove(channel);
        }
    }

    /**
     * Returns the first registered channel whose member list holds the player's exact name, or
     * null if none does.
     */
    public static ChatChannel getChannel(Player player) {
        for (ChatChannel channel : getChannels()) {
            if (channel.hasMember(player.getName()))
                return channel;
        }

        return null;
    }

    /**
     * The match ignores case, and the first channel in registration order wins.
     */
    public static ChatChannel getChannel(String channelName) {
        for (ChatChannel channel : getChannels()) {
            if (channel.getChannelName().equalsIgnoreCase(channelName)) {
                return channel;
            }
        }

        return null;
    }

    public static Inventory getMenu(Player player) {
        // The inventory has 36 slots, and addItem fills free slots in order, so only the first 36
        // channels get an icon.
        Inventory inv = Bukkit.createInventory(null, 9*4, "§8Channelverse");

        for (ChatChannel channel : getChannels()) {

            // Later checks overwrite earlier ones. A full channel shows redstone even if the
            // player is a member without permission. No access shows lapis, membership shows gold,
            // and emerald is the default.
            Material type = Material.EMERALD_BLOCK;

            if (channel.hasMember(player.getName())) {
                type = Material.GOLD_BLOCK;
            }
            if (!player.hasPermission(channel.getAccessPermission())) {
                type = Material.LAPIS_BLOCK;
            }
            // A maximum of 0 means unlimited. For example, 5 members with a maximum of 0 never
            // counts as full.
            if (channel.getChannelMembers().size() >= channel.getMaximumMembers() && channel.getMaximumMembers() != 0) {
                type = Material.REDSTONE_BLOCK;
            }

            String operator;

            // A null or empty operator is shown as Console.
            if (channel.getChannelOperator() != null && !channel.getChannelOperator().isEmpty())
                 operator = channel.getChannelOperator();
            else
                 operator = "Console";

            boolean access = false;

            if (player.hasPermission(channel.getAccessPermission())) {
                access = true;
            }

            String accessTicket = "";
            if (access)
                accessTicket = "§3You can access this channel.";
            if (!access)
                accessTicket = "§cThis channel is private. Blocked.";

            String[] lore = new String[]{"§8Click to join channel!", "", accessTicket,
                    "§6" + channel.getChannelMembers().size() + " §e/ §6" +
                    channel.getMaximumMembers() + " §eplayer(s) connected", "",  "§7Channel owned by " +
                    operator};

            // The §b name prefix is what MenuListener strips off to look the channel up again.
            ItemStack icon = new ItemStackBuilder(Material.STAINED_CLAY).withType(type).withName("§b" + channel.getChannelName()).withLore(lore).build();

            inv.addItem(icon);
        }

        return inv;
    }
}
