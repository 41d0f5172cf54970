// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** A player holding the permissions given at join; what reaches them is printed as "[NAME] ...". */
public class Player implements CommandSender, OfflinePlayer {

    private final String name;
    private final Set<String> permissions;
    private final Location location = new Location();
    private Inventory openInventory;

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = new HashSet<>(permissions);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getPlayer(name) == this;
    }

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opens " + inventory);
    }

    public void closeInventory() {
        openInventory = null;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }
}
