// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /** The online players by name and the plugin manager, set by the ConsoleServer. */
    static final Map<String, Player> players = new LinkedHashMap<>();
    static PluginManager pluginManager = new PluginManager();

    public static Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        Player player = players.get(name);
        return player != null ? player : () -> false;
    }

    public static Player getPlayer(String name) {
        return players.get(name);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
