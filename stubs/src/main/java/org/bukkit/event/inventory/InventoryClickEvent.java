// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A player's click on one slot of the inventory they have open. */
public class InventoryClickEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
