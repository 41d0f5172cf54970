// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit;

public class Location {
}
