// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit;

public enum Material {
    STAINED_CLAY, EMERALD_BLOCK, GOLD_BLOCK, LAPIS_BLOCK, REDSTONE_BLOCK
}
