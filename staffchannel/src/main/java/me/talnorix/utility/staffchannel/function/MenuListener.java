/*
 * Handles clicks in the Channelverse menu: it blocks item movement, joins the clicked channel when
 * the player has access and it isn't full, and then reopens a fresh menu so the icons reflect the
 * new state.
 */
package me.talnorix.utility.staffchannel.function;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MenuListener implements Listener {

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        Inventory inv = e.getInventory();
        // This cast assumes the clicker is a Player.
        Player player = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();

        // The menu is recognised only by its exact title, and clicks in every other inventory are
        // ignored.
        if (!"§8Channelverse".equals(inv.getTitle()))
            return;

        // Cancelling the click keeps players from taking or moving the icons.
        e.setCancelled(true);

        // Empty slots and unnamed items cannot name a channel
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName())
            return;

        // Stripping the §b prefix that getMenu adds gives the channel name, and the lookup ignores
        // case.
        if (ChannelManager.getChannel(item.getItemMeta().getDisplayName().trim().replace("§b", "")) != null) {
            ChatChannel channel = ChannelManager.getChannel(item.getItemMeta().getDisplayName().trim().replace("§b", ""));
            // Uses the same rule as the menu icons: a maximum of 0 is never full.
            boolean full = channel.getMaximumMembers() != 0 && channel.getChannelMembers().size() >= channel.getMaximumMembers();
            if (player.hasPermission(channel.getAccessPermission()) && !full) {
                channel.addMember(player.getName());
            }

        }
        // Reopening the menu rebuilds it, even after clicks that did not join a channel.
        player.closeInventory();
        player.openInventory(ChannelManager.getMenu(player));
    }
}
