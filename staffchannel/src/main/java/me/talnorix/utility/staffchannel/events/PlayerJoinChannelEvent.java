/*
 * Bukkit event that ChatChannel.addMember fires before it appends the joining name to its member
 * list. It carries the player and the channel. A static HandlerList is shared by both handler
 * getters.
 */
package me.talnorix.utility.staffchannel.events;

import me.talnorix.utility.staffchannel.function.ChatChannel;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJoinChannelEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private ChatChannel eventChannel;
    private Player eventPlayer;

    private boolean cancelled = false;

    /**
     * The player comes from Bukkit.getPlayer on a stored name, so it is null when that name has no
     * online player.
     */
    public PlayerJoinChannelEvent(Player player, ChatChannel channel) {
        eventChannel = channel;
        eventPlayer = player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public ChatChannel getChannel() {
        return this.eventChannel;
    }

    public Player getPlayer() {
        return this.eventPlayer;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean value) {
        cancelled = value;
    }
}
