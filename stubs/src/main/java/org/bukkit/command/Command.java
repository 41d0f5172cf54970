// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.command;

public class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
