/*
 * Custom Bukkit event that carries the channel being deleted. One static HandlerList is shared by
 * every instance and returned from both getHandlers and getHandlerList, as Bukkit's event
 * registration expects. The cancelled flag is a plain field that only records a value.
 */
package me.talnorix.utility.staffchannel.events;

import me.talnorix.utility.staffchannel.function.ChatChannel;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ChannelDeleteEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private ChatChannel eventChannel;
    private boolean cancelled = false;

    public ChannelDeleteEvent(ChatChannel channel) {
        eventChannel = channel;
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

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean value) {
        cancelled = value;
    }
}
