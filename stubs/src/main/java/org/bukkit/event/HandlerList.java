// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.event;

/** Listeners are kept by the PluginManager, so this list holds nothing. */
public class HandlerList {
}
