package me.talnorix.utility.staffchannel.function;

import me.talnorix.utility.staffchannel.events.PlayerJoinChannelEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChannelHandler implements Listener {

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
