// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/** An item's display name and lore. */
public class ItemMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();

    /** A copy of another item's meta, or an empty one. */
    public ItemMeta(ItemMeta from) {
        if (from != null) {
            displayName = from.displayName;
            lore = new ArrayList<>(from.lore);
        }
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }
}
