/*
 * Runs end-to-end tests of the kit plug-in by loading the compiled classes in target/classes into
 * StandInServer and driving it with console lines such as "join", "/kits", "click" and "look". The
 * server prints everything through one UTF-8 PrintStream into a shared byte buffer. Each run call
 * clears that buffer, feeds its lines through handle, and returns only what those lines printed.
 * The @BeforeEach method enables a fresh plug-in for every test, so the enable message is the only
 * thing in the buffer until the first run call.
 */
package me.selretec.kitPlugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Runs the plug-in on the stand-in server, loaded from plugin.yml as a server loads it. */
class KitPluginTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Autoflush is on so each printed line is in the buffer as soon as handle returns.
     */
    private final StandInServer server = new StandInServer(new PrintStream(out, true, UTF_8));

    @BeforeEach
    void enable() throws Exception {
        // The folder must hold the compiled plug-in and its plugin.yml, because load fails with
        // "no plugin.yml" when the resource is absent.
        server.load(Path.of("target/classes"));
    }

    /** Feeds console lines to the server and returns what it printed meanwhile. */
    private List<String> run(String... lines) {
        // Clearing first drops the output of earlier calls, including the enable message.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(UTF_8).lines().toList();
    }

    @Test
    void enablingRegistersTheCommandAndListenerAndDisablingIsAnnounced() throws Exception {
        Map<String, Object> pluginYml;
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            pluginYml = new Yaml().load(in);
        }
        String version = pluginYml.get("version").toString();
        // No run call has happened yet, so the buffer holds just the enable line; strip removes
        // its trailing line break.
        assertEquals("[PKP] Enabling Version " + version + " of Quill's Kits Plugin", out.toString(UTF_8).strip());

        // "stop" calls onDisable and ends the session, so the disable message must be the last
        // line printed.
        List<String> session = run("join Steve kits.noob", "Steve /kits", "Steve click 10", "stop");
        assertTrue(session.contains("Steve sees Kits:"));
        assertTrue(session.contains("to Steve: You have successfully received the Noob Kit!"));
        assertEquals("[PKP] Disabling Version " + version + " of Quill's Kits Plugin", session.get(session.size() - 1));
    }

    @Test
    void kitsOpensTheMenuOfSixTaggedIconsAmongPanes() {
        // Index is slot minus 10, so the kits occupy slots 10 to 16: slot 16 gives kits[6] =
        // "god", and the null at index 5 keeps slot 15 a pane.
        String[] kits = {"noob", "gold", "copper", "iron", "diamond", null, "god"};
        List<String> expected = new ArrayList<>(List.of("Steve sees Kits:"));
        for (int slot = 0; slot < 27; slot++) {
            String kit = slot >= 10 && slot <= 16 ? kits[slot - 10] : null;
            // assertLinesMatch tries each expected line as plain text and then as a regex, so ".*"
            // accepts any material and the braces are escaped.
            expected.add(kit == null ? "  " + slot + ": GRAY_STAINED_GLASS_PANE x1 hidden-tooltip"
                    : "  " + slot + ": .* glint=true tags=\\{kitplugin:kits_name=" + kit + "\\}");
        }
        run("join Steve");
        assertLinesMatch(expected, run("Steve /kits"));
    }

    @Test
    void theConsoleCannotOpenTheMenu() {
        // A line whose first word names no joined player is dispatched as a console command.
        assertEquals(List.of("The console cannot use this command."), run("kits"));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
            noob    | 10 | Noob    | 0: LEATHER_HELMET x1; 4: WOODEN_SWORD x1; 12: TORCH x32
            gold    | 11 | Gold    | 0: GOLDEN_HELMET x1 enchants={protection=1, unbreaking=1}; 4: STONE_SWORD x1 enchants={sharpness=2, looting=1, unbreaking=1}; 5: STONE_PICKAXE x1 enchants={efficiency=2, unbreaking=1}
            copper  | 12 | Copper  | 0: COPPER_HELMET x1 enchants={protection=2, unbreaking=2, mending=1}; 4: COPPER_SWORD x1 enchants={sharpness=3, looting=1, unbreaking=2, mending=1}; 11: COPPER_INGOT x64
            iron    | 13 | Iron    | 0: IRON_HELMET x1 enchants={protection=2, unbreaking=2, mending=1}; 5: IRON_PICKAXE x1 enchants={efficiency=3, unbreaking=2, mending=1}; 10: IRON_INGOT x64
            diamond | 14 | Diamond | 0: DIAMOND_HELMET x1 enchants={protection=3, unbreaking=3, mending=1}; 4: DIAMOND_SWORD x1 enchants={sharpness=4, looting=2, unbreaking=3, mending=1}; 10: DIAMOND x32
            god     | 16 | God     | 0: NETHERITE_HELMET x1 enchants={protection=4, unbreaking=3, mending=1}; 4: NETHERITE_SWORD x1 enchants={sharpness=5, looting=3, unbreaking=3, mending=1}; 10: ENCHANTED_BOOK x1 stored={sharpness=5}; 11: ENCHANTED_BOOK x1 stored={efficiency=5}
            """)
    void aPlayerWithThePermissionGetsTheKitAndTheMenuCloses(String kit, int slot, String name, String items) {
        // Words after the player's name in "join" become that player's permissions.
        run("join Steve kits." + kit, "Steve /kits");
        // The menu closes ("sees Crafting") before the success message is sent, and this order is
        // asserted.
        assertEquals(List.of("Steve sees Crafting", "to Steve: You have successfully received the " + name + " Kit!"),
                run("Steve click " + slot));
        List<String> look = run("Steve look");
        for (String item : items.split(";")) {
            assertTrue(look.contains("  " + item.strip()), item);
        }
    }

    @Test
    void whatTheInventoryCannotTakeIsDroppedWhereThePlayerStands() {
        // The god kit goes in first, then the diamond kit, so the second kit meets an almost full
        // inventory.
        run("join Steve kits.god kits.diamond", "Steve /kits", "Steve click 16", "Steve /kits", "Steve click 14");
        List<String> look = run("Steve look");
        // Of the diamond kit's 192 torches, two stacks fill the last free slots and one is dropped.
        assertTrue(look.contains("  35: TORCH x64"));
        // Only the lines after "ground:" are compared, and they are in the order the items were
        // dropped.
        assertEquals(List.of("  TORCH x64", "  COOKED_BEEF x64", "  OAK_LOG x64"),
                look.subList(look.indexOf("ground:") + 1, look.size()));
    }

    @Test
    void withoutThePermissionOnlyTheMessageComesAndTheMenuStaysOpen() {
        run("join Steve kits.noob", "Steve /kits");
        // The player holds kits.noob, but slot 14 is the diamond kit.
        assertEquals(List.of("to Steve: You do not have permission to use this kit! To get permission you require"
                + " the permission kits.diamond"), run("Steve click 14"));
        List<String> look = run("Steve look");
        assertEquals("Steve sees Kits:", look.get(0));
        // Index 28 follows the title line and the 27 menu slots, and an empty inventory lists
        // nothing under "inventory:".
        assertEquals(List.of("inventory:", "cursor: empty", "ground:"), look.subList(28, look.size()));
    }

    @Test
    void everyClickInTheMenuIsCancelledAndOnlyThere() {
        run("join Steve kits.noob", "Steve /kits", "Steve click 10");
        // The menu is closed by now, so this click is not cancelled and the helmet in inventory
        // slot 0 moves onto the cursor.
        run("Steve click 0");
        assertTrue(run("Steve look").contains("cursor: LEATHER_HELMET x1"));

        run("Steve /kits");
        // Slot 15 is a pane, so the click prints nothing and changes nothing.
        assertEquals(List.of(), run("Steve click 15"));
        // Raw slot 28 lies past the 27 menu slots, in the player's own inventory while the menu is
        // open.
        run("Steve click 16", "Steve click 28");
        List<String> look = run("Steve look");
        assertTrue(look.contains("  15: GRAY_STAINED_GLASS_PANE x1 hidden-tooltip"));
        // Index 17 is slot 16's line because index 0 is the title.
        assertTrue(look.get(17).startsWith("  16: ENCHANTED_GOLDEN_APPLE x1 name=\"God Kit\""));
        // The chestplate still in slot 1 shows that the click on slot 28 was cancelled as well.
        assertTrue(look.contains("  1: LEATHER_CHESTPLATE x1"));
        assertTrue(look.contains("cursor: LEATHER_HELMET x1"));
    }
}
