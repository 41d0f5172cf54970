// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return new ItemMeta(meta);
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = new ItemMeta(meta);
        return true;
    }

    @Override
    public String toString() {
        return type + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore());
    }
}
