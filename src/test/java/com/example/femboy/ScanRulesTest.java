/*
 * Checks how a scan's percent is chosen and built. A saved preset wins once, then the forced value
 * applies, then the automatic reading. The automatic reading is a sum of name, gear, effects and
 * nearby pets, clamped to 0..100. Rare outcomes override it, and custom templates are picked in
 * turn and by percent. Values are parsed from check replies and scan messages with percent.
 */
package com.example.femboy;

import static com.example.femboy.TestServer.has;
import static com.example.femboy.TestServer.percent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_3324;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScanRulesTest {
    @TempDir
    Path world;

    @Test
    void presetComesBeforeForcedWhichComesBeforeAutomatic() throws IOException {
        // The profile file is written before the server starts, under the overworld's data folder,
        // keyed by the offline id Mia gets when she joins.
        Path data = world.resolve("dimensions/minecraft/overworld/data");
        Files.createDirectories(data);
        Files.writeString(data.resolve("femboy_macine_data.json"), "{\"players\": {\"" + class_3324.offlineProfile("Mia").id()
                + "\": {\"last_known_name\": \"Mia\", \"forced_percent\": 30, \"preset_percent\": 80}}}");
        TestServer server = new TestServer(world);
        server.playerAtMeter("Mia", 2);
        // The first scan takes the preset 80 and uses it up; the next one, 141 ticks later, falls
        // back to the forced 30.
        has(server.run("tick step 41"), "[Mia] Analysis complete: %80");
        has(server.run("tick step 141"), "[Mia] Analysis complete: %30");
        // After both resets only the automatic value is left, so the next scan must equal check's
        // preview.
        server.run("femboy reset Mia", "femboy resetall");
        int automatic = percent(server.run("femboy check Mia"));
        has(server.run("tick step 141"), "[Mia] Analysis complete: %" + automatic + ",");
    }

    /**
     * Luna: base 25 from her id's hash, 4 for two vowels, 16 for "luna", 3 and 1 for empty hands
     * and 3 for an empty main hand.
     */
    @Test
    void automaticPercentAddsItsPartsAndIsClamped() {
        TestServer server = new TestServer(world);
        server.run("join Luna", "join Darkly");
        assertEquals(25 + 4 + 16 + 7, check(server, "Luna"));
        // Each check keeps all earlier changes, so the values build on each other: the pink sword
        // lifts 52 to 60.
        assertEquals(60, check(server, "Luna", "item replace entity Luna weapon.mainhand with femboy_macine:pink_netherite_sword"));
        assertEquals(38, check(server, "Luna", "item replace entity Luna weapon.mainhand with minecraft:netherite_axe"));
        assertEquals(42, check(server, "Luna", "item replace entity Luna weapon.offhand with minecraft:pink_dye"));
        assertEquals(60, check(server, "Luna", "item replace entity Luna armor.feet with femboy_macine:femboy_socks"));
        assertEquals(57, check(server, "Luna", "item replace entity Luna armor.head with minecraft:netherite_helmet"));
        assertEquals(63, check(server, "Luna", "item replace entity Luna armor.chest with minecraft:elytra"));
        assertEquals(67, check(server, "Luna", "effect give Luna minecraft:speed"));
        assertEquals(63, check(server, "Luna", "effect give Luna minecraft:strength"));
        // An untamed cat leaves 63 unchanged, while a tamed one adds 6.
        assertEquals(63, check(server, "Luna", "summon minecraft:cat 0 64 0"));
        assertEquals(69, check(server, "Luna", "summon minecraft:cat 0 64 0 tamed"));
        // The tamed wolf lowers the reading from 69 to 65.
        assertEquals(65, check(server, "Luna", "summon minecraft:wolf 1 64 1 tamed"));
        assertEquals(95, check(server, "Luna", "item replace entity Luna armor.legs with femboy_macine:pink_netherite_leggings",
                "item replace entity Luna weapon.mainhand with femboy_macine:pink_netherite_sword"));
        // Regeneration and jump boost push the sum past 100, and the result is clamped to 100.
        assertEquals(100, check(server, "Luna", "effect give Luna minecraft:regeneration", "effect give Luna minecraft:jump_boost"));
        // Darkly's full netherite gear plus strength push the sum below zero, and it is clamped to
        // 0.
        assertEquals(0, check(server, "Darkly", "item replace entity Darkly weapon.mainhand with minecraft:netherite_axe",
                "item replace entity Darkly weapon.offhand with minecraft:netherite_sword", "item replace entity Darkly armor.head with minecraft:netherite_helmet",
                "item replace entity Darkly armor.chest with minecraft:netherite_chestplate", "item replace entity Darkly armor.legs with minecraft:netherite_leggings",
                "item replace entity Darkly armor.feet with minecraft:netherite_boots", "effect give Darkly minecraft:strength"));
    }

    /**
     * Applies the changes, which stay in place for later calls, then parses the first percent in
     * the check reply.
     */
    private static int check(TestServer server, String name, String... changes) {
        server.run(changes);
        return percent(server.run("femboy check " + name));
    }

    @Test
    void rareOutcomesReadAtLeastAHundredAndUseTheirOwnTemplates() {
        TestServer server = new TestServer(world);
        server.playerAtMeter("Nia", 2);
        int automatic = percent(server.run("femboy check Nia"));
        // With enableRareEvents false, a chance of 1.0 changes nothing, so the scan reads the
        // automatic value.
        server.config("{\"enableRareEvents\": false, \"rareEventChance\": 1.0}");
        has(server.run("tick step 41"), "[Nia] Analysis complete: %" + automatic + ",");
        // This config leaves enableRareEvents out and sets the chance to 1.0, so the next scan is
        // expected to be rare.
        server.config("{\"rareEventChance\": 1.0, \"customRareTemplates\": [\"Rare %percent%\"]}");
        String scan = server.run("tick step 142");
        Matcher rare = Pattern.compile("\\[Nia] (OVERLOAD! The meter maxed out at|ANOMALY! The meter read|LEGENDARY! A reading of) %(\\d+)").matcher(scan);
        assertTrue(rare.find(), scan);
        // Expected value by kind: Anomaly is always 101, Legendary is the automatic value plus 5
        // but at least 100, and Overload is the automatic value raised to at least 100; for
        // example, automatic 97 gives a Legendary 102.
        int expected = switch (rare.group(1)) {
            case "ANOMALY! The meter read" -> 101;
            case "LEGENDARY! A reading of" -> Math.max(100, automatic + 5);
            default -> Math.max(100, automatic);
        };
        assertEquals(expected, Integer.parseInt(rare.group(2)));
        // Any rare reading of 100 or more falls into the top title and description buckets.
        has(scan, "[Nia] Analysis complete: %" + expected + ", Full Femboy. Off the charts!");
        // customRareTemplates sets the hologram text to "Rare %N".
        has(server.run("entities"), "\"Rare %" + expected + "\"");
        // The meter remembers the kind and value of its last rare event.
        has(server.run("use Nia 2 64 0"), "[Nia] Last rare event: " + rare.group(1) + " %" + expected);
    }

    @Test
    void customScanAndResultTemplatesArePickedInTurnAndByPercent() {
        TestServer server = new TestServer(world);
        server.config("{\"enableRareEvents\": false, \"customScanMessages\": [\"One\", \"Two\"],"
                + " \"customResultTemplates\": [\"A\", \"B %percent% %title%: %description%\", \"C\"]}");
        server.playerAtMeter("Oli", 2);
        // With forced 61 and 12 ticks in, the first scan message shows; one tick later the second
        // shows, so the messages cycle in order.
        server.run("femboy set Oli 61", "tick step 12");
        has(server.run("entities"), "\"One\"");
        server.run("tick step 1");
        has(server.run("entities"), "\"Two\"");
        // At the end, the middle of the three result templates is expected for 61, with its tokens
        // filled in.
        server.run("tick step 28");
        has(server.run("entities"), "\"B %61 Certified Femboy: Strong femboy energy.\"");
    }
}
