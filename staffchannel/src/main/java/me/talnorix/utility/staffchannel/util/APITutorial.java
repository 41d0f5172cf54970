/*
 * Announces to a chat channel which player was just kicked from it, by listening for the channel's
 * kick event.
 */
package me.talnorix.utility.staffchannel.util;

import me.talnorix.utility.staffchannel.events.PlayerKickedFromChannelEvent;
import me.talnorix.utility.staffchannel.function.ChatChannel;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class APITutorial implements Listener {

    @EventHandler
    public void onKicked(PlayerKickedFromChannelEvent e) {
        ChatChannel channel = e.getChannel();
        Player player = e.getPlayer();
        // The section-sign codes give the player's name one colour and the rest of the message
        // another.
        channel.sendMessage("§6" + player.getName() + " §ewas kicked from your channel.");
    }

}
