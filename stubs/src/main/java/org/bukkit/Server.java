// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
