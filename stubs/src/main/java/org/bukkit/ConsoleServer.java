// A stand-in for a Minecraft server (see README.md), not part of the Bukkit API: it loads the plugin that
// plugin.yml names, then reads what players do from standard input, one line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Starts with nobody online and enables the plugin, whose data folder is pluginsFolder/NAME. */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.players.clear();
        Bukkit.pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    /** The only argument, if given, is the plugins folder (default: plugins). */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "plugins"));
        System.out.println("Ready: join NAME [PERMISSION...], quit NAME, NAME: TEXT, NAME: /COMMAND, console: /COMMAND, click NAME SLOT, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Cannot do that: " + e);
            }
        }
        server.plugin.onDisable();
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        if (words[0].equals("join")) {
            // Joining fires no PlayerJoinEvent here, unlike Bukkit, which calls one for each
            // player who joins.
            Bukkit.players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (words[0].equals("quit")) {
            Bukkit.pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
            Bukkit.players.remove(words[1]);
        } else if (words[0].equals("click")) {
            Player player = online(words[1]);
            if (player.getOpenInventory() == null) {
                throw new IllegalStateException(words[1] + " has no inventory open");
            }
            Bukkit.pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
        } else if (line.contains(": ")) {
            String name = line.substring(0, line.indexOf(": "));
            String text = line.substring(line.indexOf(": ") + 2);
            CommandSender sender = name.equals("console") ? console : online(name);
            if (text.startsWith("/")) {
                String[] command = text.substring(1).split(" ");
                PluginCommand pluginCommand = plugin.getCommand(command[0].toLowerCase());
                if (pluginCommand == null) {
                    throw new IllegalArgumentException("unknown command " + command[0]);
                }
                // As a server does, a command whose executor returns false shows its usage.
                if (!pluginCommand.getExecutor().onCommand(sender, pluginCommand, command[0], Arrays.copyOfRange(command, 1, command.length))) {
                    sender.sendMessage("Usage: /" + command[0]);
                }
            } else {
                // The chat event is called on the thread reading input. Bukkit normally fires
                // AsyncPlayerChatEvent from a separate chat thread.
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
                Bukkit.pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        player.sendMessage("<" + name + "> " + text);
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    private static Player online(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
