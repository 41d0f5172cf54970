/*
 * Bukkit event for a player speaking in a channel, carrying the player, the channel and optionally
 * the message text. A single static HandlerList backs both getHandlers and getHandlerList. The
 * cancelled flag is only a stored value that listeners and callers read and write.
 */
package me.talnorix.utility.staffchannel.events;

import me.talnorix.utility.staffchannel.function.ChatChannel;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerSpeakInChannelEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private ChatChannel eventChannel;
    private Player eventPlayer;
    private String eventMessage;

    private boolean cancelled = false;

    /**
     * With this constructor, getMessage returns null, so handlers must allow for an absent
     * message.
     */
    public PlayerSpeakInChannelEvent(Player player, ChatChannel channel) {
        eventChannel = channel;
        eventPlayer = player;
    }

    public PlayerSpeakInChannelEvent(Player player, ChatChannel channel, String message) {
        eventChannel = channel;
        eventPlayer = player;
        eventMessage = message;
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

    public String getMessage() {
        return this.eventMessage;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean value) {
        cancelled = value;
    }
}
