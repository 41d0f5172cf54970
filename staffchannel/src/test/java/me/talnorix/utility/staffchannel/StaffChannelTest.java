/*
 * Runs the plugin end to end and checks what players and the console would see. Before each test,
 * standard output goes into a buffer, the plugin's static channel state is cleared, and a fresh
 * ConsoleServer enables the plugin in a temporary folder. A Recorder is then registered to collect
 * leave and kick events. Tests feed console lines through run, or call the channel API directly
 * and read the buffer with said. Expected text is built with lines, so the comparison is exact
 * down to line endings.
 */
package me.talnorix.utility.staffchannel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.talnorix.utility.staffchannel.events.PlayerKickedFromChannelEvent;
import me.talnorix.utility.staffchannel.events.PlayerLeaveChannelEvent;
import me.talnorix.utility.staffchannel.function.ChannelCommand;
import me.talnorix.utility.staffchannel.function.ChannelManager;
import me.talnorix.utility.staffchannel.function.ChatChannel;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each test loads the plugin as the stand-in server does and plays what players do, as console lines. */
class StaffChannelTest {

    /**
     * println ends each line with the platform separator, so expected text must use the same one.
     */
    private static final String NL = System.lineSeparator();

    /**
     * JUnit gives each test a new empty folder, so config.yml is written from the defaults unless
     * a test writes its own file first.
     */
    @TempDir
    File plugins;
    /**
     * Every message sent to a player or the console is printed, so it lands here.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream systemOut = System.out;
    /**
     * Kept in firing order, so a size check also proves that no other leave or kick event fired.
     */
    private final List<Event> events = new ArrayList<>();
    private ConsoleServer server;

    /** Records the channel events that another plugin would listen for. */
    public class Recorder implements Listener {
        @EventHandler
        public void onLeave(PlayerLeaveChannelEvent e) {
            events.add(e);
        }

        @EventHandler
        public void onKicked(PlayerKickedFromChannelEvent e) {
            events.add(e);
        }
    }

    @BeforeEach
    void start() throws Exception {
        // UTF-8 matches the decoding in said, so the § colour codes survive the round trip.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        enable();
    }

    private void enable() throws Exception {
        // These collections are static and outlive a server, so without clearing, a second enable
        // would keep members and channels from earlier tests.
        ChannelManager.getChannels().clear();
        ChannelCommand.staffInChannel.clear();
        // The ConsoleServer constructor clears the online players and installs a new
        // PluginManager. A listener registered before this line would no longer get events.
        server = new ConsoleServer(plugins);
        Bukkit.getPluginManager().registerEvents(new Recorder(), Main.getInstance());
    }

    @AfterEach
    void restore() {
        System.setOut(systemOut);
    }

    /** What was printed since the last call. */
    private String said() throws Exception {
        String text = out.toString("UTF-8");
        out.reset();
        return text;
    }

    /**
     * Each line goes to ConsoleServer.handle, which throws on an unknown line or an offline
     * player. The return value is everything printed by all the lines together.
     */
    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.handle(line);
        }
        return said();
    }

    /**
     * The trailing separator matches the one println writes after the last line.
     */
    private static String lines(String... lines) {
        return String.join(NL, lines) + NL;
    }

    private static ChatChannel channel(String name) {
        return ChannelManager.getChannel(name);
    }

    /**
     * Unlike the server's click line, this can click any inventory, not only the one the player
     * has open. The event is returned so that cancellation can be checked.
     */
    private static InventoryClickEvent click(String name, Inventory inventory, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(Bukkit.getPlayer(name), inventory, slot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void startWritesEveryDefaultAndRegistersTheChannelsInOrder() throws Exception {
        try (FileInputStream written = new FileInputStream(new File(plugins, "StaffChannel/config.yml"))) {
            // The parsed maps are compared rather than the text, so key order, quoting and
            // comments in the resource don't matter. The cast selects assertEquals(Object,
            // Object).
            assertEquals((Object) new Yaml().load(Main.class.getResourceAsStream("/config.yml")), new Yaml().load(written));
        }
        List<String> names = new ArrayList<>();
        for (ChatChannel channel : ChannelManager.getChannels()) {
            names.add(channel.getChannelName());
        }
        assertEquals(Arrays.asList("General", "Staff", "Solo"), names);
        assertEquals("channelverse.channel.staff", channel("Staff").getAccessPermission());
    }

    @Test
    void userConfigKeepsItsValuesAndDisabledStaffChatStaysPublic() throws Exception {
        File config = new File(plugins, "StaffChannel/config.yml");
        // Only the enabled key is written. Every other value then comes from the defaults.
        Files.write(config.toPath(), ("staffchannel:" + NL + "  enabled: false" + NL).getBytes(StandardCharsets.UTF_8));
        enable();
        // Any toggle confirmation is stripped, so what remains shows that "#hi" reached public
        // chat unchanged even for a staff member.
        assertEquals(lines("[Ann] <Ann> #hi"), run("join Ann staffchannel.staff", "Ann: /staffchannel", "Ann: #hi"
                ).replace(lines("[Ann] §bYou have joined the staff channel."), ""));
        String written = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        // Saving after re-enabling kept the user's false and added default keys that the file
        // lacked.
        assertTrue(written.contains("enabled: false") && written.contains("channel-prefix"));
        // Still three channels, because enable cleared the old ones before the plugin registered
        // them again.
        assertEquals(3, ChannelManager.getChannels().size());
    }

    @Test
    void stopSendsStaffBackToGlobalChat() throws Exception {
        run("join Ann staffchannel.staff", "join Bob", "Ann: /staffchannel");
        ((Main) Main.getInstance()).onDisable();
        // Only Ann was toggled in, so Bob gets no restart notice.
        assertEquals(lines("[Ann] §bYou are now in global chat due to a server restart."), said());
        assertTrue(ChannelCommand.staffInChannel.isEmpty());
    }

    @Test
    void staffchannelTogglesInAndOut() throws Exception {
        assertEquals(lines("[Ann] §bYou have joined the staff channel."), run("join Ann staffchannel.staff", "Ann: /staffchannel"));
        assertTrue(ChannelCommand.isStaffInChannel(Bukkit.getPlayer("Ann")));
        assertEquals(lines("[Ann] §bYou have returned to global chat."), run("Ann: /staffchannel"));
        assertTrue(ChannelCommand.staffInChannel.isEmpty());
        // Ann toggles back in and then quits; the quit handler must remove her again.
        run("Ann: /staffchannel", "quit Ann");
        assertTrue(ChannelCommand.staffInChannel.isEmpty());
    }

    @Test
    void commandsRefuseTheConsoleAndPlayersWithoutPermission() throws Exception {
        assertEquals(lines("[Bob] §cYou do not have the required permissions to preform this action.", "[Bob] Usage: /staffchannel",
                "[console] §cThis is a player-only function.", "[console] Usage: /staffchannel",
                "[Bob] §4Sorry! §cYou lack the permissions to perform this.",
                "[Bob] sound NOTE_BASS", "[Bob] Usage: /channelverse",
                "[console] §cSorry, console. This is a player-only plugin.", "[console] Usage: /channelverse"),
                run("join Bob", "Bob: /staffchannel", "console: /staffchannel", "Bob: /channelverse", "console: /channelverse"));
        assertTrue(ChannelCommand.staffInChannel.isEmpty());
        // A refused player must not be left with a menu open.
        assertNull(Bukkit.getPlayer("Bob").getOpenInventory());
    }

    @Test
    void authorSaysWhenKestrelwoodIsOnline() throws Exception {
        String credit = lines("[Ann] §6StaffChannel §3was created and programmed by §bKestrelwood.");
        // Without Kestrelwood online only the credit line is printed. Once he joins, a status line
        // follows it.
        assertEquals(credit, run("join Ann", "Ann: /staffchannel author"));
        assertEquals(credit + lines("[Ann]    §bKestrelwood §7is currently §2ONLINE."), run("join Kestrelwood", "Ann: /staffchannel author"));
    }

    @Test
    void prefixedStaffMessageReachesOnlyStaff() throws Exception {
        run("join Ann staffchannel.staff", "join Bob", "join Cat staffchannel.staff");
        // Bob lacks the staff permission and gets nothing. Every "#" is stripped from the
        // formatted line, so "#hi #there" arrives as "hi there", followed by one sound per staff
        // member.
        assertEquals(lines("[Ann] §8[§cStaff§8] §7Ann: §fhi there", "[Ann] sound NOTE_PIANO",
                "[Cat] §8[§cStaff§8] §7Ann: §fhi there", "[Cat] sound NOTE_PIANO"), run("Ann: #hi #there"));
    }

    @Test
    void toggledStaffChatIsPrivateAndOtherChatPublic() throws Exception {
        run("join Ann staffchannel.staff", "join Bob", "Ann: /staffchannel");
        // Toggled in, even unprefixed chat is cancelled, so Bob sees nothing.
        assertEquals(lines("[Ann] §8[§cStaff§8] §7Ann: §fhello", "[Ann] sound NOTE_PIANO"), run("Ann: hello"));
        run("Ann: /staffchannel");
        assertEquals(lines("[Ann] <Ann> hello", "[Bob] <Ann> hello"), run("Ann: hello"));
        // Bob lacks the staff permission, so his prefixed message stays public and keeps its "#".
        assertEquals(lines("[Ann] <Bob> #hi", "[Bob] <Bob> #hi"), run("Bob: #hi"));
    }

    @Test
    void channelverseShowsAnIconPerChannel() throws Exception {
        String menu = run("join Ann channelverse.use", "Ann: /channelverse");
        // Ann lacks the Staff channel's access permission, so that icon is marked blocked, while
        // General shows as accessible.
        assertTrue(menu.startsWith("[Ann] opens §8Channelverse" + NL + "  0 EMERALD_BLOCK §bGeneral [§8Click to join channel!, , "
                + "§3You can access this channel., §60 §e/ §60 §eplayer(s) connected, , §7Channel owned by Console]" + NL));
        assertTrue(menu.contains("  1 LAPIS_BLOCK §bStaff [§8Click to join channel!, , §cThis channel is private. Blocked., "
                + "§60 §e/ §60 §eplayer(s) connected, , §7Channel owned by Kestrelwood]"));
        assertFalse(menu.contains("Usage"));
        run("join Bob channelverse.use");
        // Members are added through the API. The expected icons then show General with a member as
        // GOLD_BLOCK and Solo at 1 of 1 as REDSTONE_BLOCK.
        channel("General").addMember("Ann");
        channel("Solo").addMember("Bob");
        menu = run("Ann: /channelverse");
        assertTrue(menu.contains("  0 GOLD_BLOCK §bGeneral"));
        assertTrue(menu.contains("  2 REDSTONE_BLOCK §bSolo [§8Click to join channel!, , §3You can access this channel., §61 §e/ §61"));
    }

    @Test
    void menuClickJoinsTheChannelAndReopens() throws Exception {
        run("join Ann channelverse.use", "Ann: /channelverse");
        // The click is cancelled so the icon stays in the menu. Ann joins General, and the menu
        // reopens showing the changed icon.
        assertTrue(click("Ann", Bukkit.getPlayer("Ann").getOpenInventory(), 0).isCancelled());
        assertTrue(channel("General").hasMember("Ann"));
        assertTrue(said().startsWith("[Ann] opens §8Channelverse" + NL + "  0 GOLD_BLOCK §bGeneral"));
    }

    @Test
    void menuClickJoinsNothingWithoutAccessWhenFullOrOnAnEmptySlot() throws Exception {
        run("join Ann channelverse.use", "join Bob channelverse.use", "Ann: /channelverse");
        channel("Solo").addMember("Bob");
        Inventory menu = Bukkit.getPlayer("Ann").getOpenInventory();
        // Slot 1 is Staff, which Ann cannot access; slot 2 is Solo, which Bob fills; slot 20 is
        // empty. Each click is cancelled and none of them joins a channel.
        for (int slot : new int[] {1, 2, 20}) {
            assertTrue(click("Ann", menu, slot).isCancelled());
        }
        // The same icon in another inventory must be ignored: its click stays uncancelled and
        // joins nothing.
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.addItem(menu.getItem(0));
        assertFalse(click("Ann", chest, 0).isCancelled());
        assertNull(ChannelManager.getChannel(Bukkit.getPlayer("Ann")));
    }

    @Test
    void joiningAChannelLeavesThePreviousOne() throws Exception {
        run("join Ann");
        channel("General").addMember("Ann");
        // Joining Solo first removes Ann from General, because the join handler runs while
        // getChannel still returns General.
        channel("Solo").addMember("Ann");
        assertFalse(channel("General").hasMember("Ann"));
        assertSame(channel("Solo"), ChannelManager.getChannel(Bukkit.getPlayer("Ann")));
        // Exactly one event: a leave event for General, not a kick event.
        assertEquals(1, events.size());
        PlayerLeaveChannelEvent left = (PlayerLeaveChannelEvent) events.get(0);
        assertSame(channel("General"), left.getChannel());
        assertSame(Bukkit.getPlayer("Ann"), left.getPlayer());
    }

    @Test
    void kickWithAReasonTellsTheChannel() throws Exception {
        run("join Ann", "join Bob", "join Cat");
        channel("General").addMember("Ann");
        channel("General").addMember("Bob");
        channel("General").kickMember("Bob", "spam");
        // Bob still receives the notice, so it is sent before he is removed.
        assertEquals(lines("[Ann] §6Bob §ewas kicked from your channel.", "[Bob] §6Bob §ewas kicked from your channel."), said());
        assertFalse(channel("General").hasMember("Bob"));
        assertEquals(1, events.size());
        assertEquals("spam", ((PlayerKickedFromChannelEvent) events.get(0)).getKickReason());
    }

    @Test
    void channelApiRegistersFindsAndMessagesOnlineMembers() throws Exception {
        // Lookup by name ignores case.
        ChatChannel general = channel("gEnErAl");
        ChannelManager.registerChannel(general);
        // Registering a channel that is already registered adds no duplicate.
        assertEquals(3, ChannelManager.getChannels().size());
        ChannelManager.unregisterChannel(general);
        assertNull(channel("General"));
        ChannelManager.registerChannel(general);
        // Unregistering and registering again moves the channel to the end of the list.
        assertSame(general, ChannelManager.getChannels().get(2));
        run("join Ann", "join Bob");
        general.addMember("Ann");
        general.addMember("Bob");
        // Ann quits but stays a member. sendMessage skips offline members, so only Bob gets
        // "hello".
        run("quit Ann");
        general.sendMessage("hello");
        assertEquals(lines("[Bob] hello"), said());
        assertSame(general, ChannelManager.getChannel(Bukkit.getPlayer("Bob")));
    }
}
