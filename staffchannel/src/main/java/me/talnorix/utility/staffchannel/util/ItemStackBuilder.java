/*
 * Builds a menu icon by changing one held ItemStack in place. Each with-method returns the builder
 * so calls can be chained. The name and lore methods each fetch the item's meta, change it and
 * store it back.
 */
package me.talnorix.utility.staffchannel.util;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a menu icon step by step: its type, display name and lore.
 */
public class ItemStackBuilder {

    private ItemStack item;

    public ItemStackBuilder(Material type) {
        item = new ItemStack(type);
    }

    public ItemStackBuilder withType(Material type) {
        item.setType(type);
        return this;
    }

    public ItemStackBuilder withName(String name) {
        // Bukkit's getItemMeta returns a copy, so the change only takes effect once setItemMeta
        // stores it back.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return this;
    }

    public ItemStackBuilder withLore(String... lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return this;
    }

    /**
     * The held stack itself is returned, so a later with-call on this builder still changes it.
     */
    public ItemStack build() {
        return item;
    }
}
