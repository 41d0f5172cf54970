// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.command;

/** A command named in plugin.yml, run through the executor that the plugin sets. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
