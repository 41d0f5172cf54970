/*
 * Bukkit event that ChatChannel.kickMember(name, reason) fires before it removes the name. It
 * carries the player, the channel and the reason. A single static HandlerList backs both handler
 * getters, and the cancelled flag is only a stored value.
 */
package me.talnorix.utility.staffchannel.events;

import me.talnorix.utility.staffchannel.function.ChatChannel;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerKickedFromChannelEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private ChatChannel eventChannel;
    private Player eventPlayer;
    private String kickReason;

    private boolean cancelled = false;

    /**
     * With this constructor, getKickReason returns null.
     */
    public PlayerKickedFromChannelEvent(Player player, ChatChannel channel) {
        eventChannel = channel;
        eventPlayer = player;
    }

    /**
     * The player is null if the kicked name had no online player when Bukkit.getPlayer was called.
     */
    public PlayerKickedFromChannelEvent(Player player, ChatChannel channel, String reason) {
        eventChannel = channel;
        eventPlayer = player;
        kickReason = reason;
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

    public String getKickReason() {
        return this.kickReason;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean value) {
        cancelled = value;
    }
}
