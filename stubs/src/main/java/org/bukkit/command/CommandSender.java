// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
