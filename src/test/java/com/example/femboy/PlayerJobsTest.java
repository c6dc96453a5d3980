/*
 * Checks what a scanned player carries away from the meter: a team prefix, a floating label that
 * follows them, a chat badge, style charge from pink items, regeneration from socks, and
 * advancements. Labels and prefixes are applied on ticks. They must disappear on toggle, on logout
 * and across restarts without ever being duplicated.
 */
package com.example.femboy;

import static com.example.femboy.TestServer.has;
import static com.example.femboy.TestServer.percent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerJobsTest {
    @TempDir
    Path world;

    @Test
    void scannedPlayerGetsAPrefixAndAFollowingLabelUntilToggledOffOrGone() {
        TestServer server = new TestServer(world);
        // A team made before any scan has an empty prefix.
        server.run("join Ivy", "team add crew", "team join crew Ivy", "tick step 1");
        has(server.run("team list"), "crew prefix=\"\" suffix=\"\" members=[Ivy]");
        server.run("femboy set Ivy 60", "tick step 1");
        // After set and one tick, the prefix becomes "[%60] ".
        has(server.run("team list"), "prefix=\"[%60] \" suffix=\"\" members=[Ivy]");
        // The label stand floats 1.92 above the player's feet.
        has(server.run("entities"), "minecraft:armor_stand \"%60 Femboy\" 0.50 65.92 0.50 tags=[femboy_macine_player_label]");
        // One tick after a teleport, the label has moved to the new position.
        server.run("tp Ivy 5 64 5", "tick step 1");
        has(server.run("entities"), "\"%60 Femboy\" 5.00 65.92 5.00");
        server.run("femboy toggle");
        // Toggling off clears the prefix and removes the label at once; the whole team line is
        // compared exactly.
        assertEquals("[Server] crew prefix=\"\" suffix=\"\" members=[]", server.run("team list"));
        assertFalse(server.run("entities").contains("player_label"));
        server.run("femboy toggle", "tick step 1", "save-all");
        // save-all stores the label stand, so the restarted world loads it back while Ivy is not
        // online.
        TestServer restarted = new TestServer(world);
        has(restarted.run("entities"), "\"%60 Femboy\"");
        // The first tick after loading drops the label, because its player is absent.
        restarted.run("tick step 1");
        assertFalse(restarted.run("entities").contains("player_label"));
        // Rejoining brings the label back, and leaving removes it on the next tick.
        restarted.run("join Ivy", "tick step 1");
        has(restarted.run("entities"), "player_label");
        restarted.run("leave Ivy", "tick step 1");
        assertFalse(restarted.run("entities").contains("player_label"));
        // Stopping while Ivy is 500 blocks away saves her label far off. After the next start,
        // joining and teleporting back there must still leave exactly one label.
        restarted.run("join Ivy", "tp Ivy 500 64 500", "tick step 1", "stop");
        TestServer stopped = new TestServer(world);
        stopped.run("join Ivy", "tick step 1", "tp Ivy 500 64 500", "tick step 1");
        assertEquals(1, stopped.run("entities").lines().filter(line -> line.contains("player_label")).count());
    }

    @Test
    void chatCarriesTheBadgeOfAScannedPlayer() {
        TestServer server = new TestServer(world);
        server.run("join Jo");
        // There is no badge before any scan; after set, chat gains "[%60] " before the text, and
        // turning enableChatBadge off removes it again.
        has(server.run("chat Jo hi there"), "<Jo> hi there");
        server.run("femboy set Jo 60");
        has(server.run("chat Jo hi there"), "<Jo> [%60] hi there");
        server.config("{\"enableRareEvents\": false, \"enableChatBadge\": false}");
        has(server.run("chat Jo hi there"), "<Jo> hi there");
    }

    @Test
    void holdingAPinkItemChargesStyleAndRaisesTheLivePercent() {
        TestServer server = new TestServer(world);
        server.playerAtMeter("Kim", 2);
        // 41 ticks finish one automatic scan, which gives the value to compare against.
        server.run("tick step 41");
        int scanned = percent(server.run("femboy check Kim"));
        server.run("item replace entity Kim weapon.mainhand with minecraft:pink_dye", "tick step 40");
        // After 40 ticks holding pink dye, the live reading is expected to be exactly 4 + 1 above
        // the scanned one.
        assertEquals(scanned + 4 + 1, percent(server.run("femboy check Kim")));
    }

    @Test
    void wornSocksKeepRegenerationOn() {
        TestServer server = new TestServer(world);
        // The socks are worn by a scanned player: after 40 ticks regeneration has 120 ticks left,
        // and 80 ticks later it has been topped back up to 120.
        server.run("join Lou", "femboy set Lou 60", "item replace entity Lou armor.feet with femboy_macine:femboy_socks", "tick step 40");
        has(server.run("entities"), "effects=[minecraft:regeneration 120]");
        server.run("tick step 80");
        has(server.run("entities"), "effects=[minecraft:regeneration 120]");
        // With the socks off nothing renews the effect, so after 119 ticks one tick remains and
        // the next tick removes it.
        server.run("item replace entity Lou armor.feet with minecraft:air", "tick step 119");
        has(server.run("entities"), "effects=[minecraft:regeneration 1]");
        server.run("tick step 1");
        has(server.run("entities"), "effects=[]");
    }

    @Test
    void scansGrantTheAdvancements() {
        TestServer server = new TestServer(world);
        server.playerAtMeter("Lee", 2);
        // A forced 100 earns the root, first-scan and full-diagnosis advancements all from the
        // first scan.
        server.run("femboy set Lee 100");
        String first = server.run("tick step 41");
        has(first, "Lee has made the advancement [Femboy Macine]", "Lee has made the advancement [First Scan]", "Lee has made the advancement [Full Diagnosis]");
        assertFalse(first.contains("Serial Scanner"));
        // 423 = 3 × 141 ticks hold three more scans with no new advancement; Serial Scanner
        // arrives with the fifth scan, 141 ticks later.
        assertFalse(server.run("tick step 423").contains("advancement"));
        has(server.run("tick step 141"), "Lee has made the advancement [Serial Scanner]");
        // This config leaves enableRareEvents out and sets the chance to 1.0; reset drops the
        // forced 100, so the next scan is automatic and rare, and it grants Anomaly.
        server.config("{\"rareEventChance\": 1.0}");
        server.run("femboy reset Lee");
        has(server.run("tick step 141"), "Lee has made the advancement [Anomaly]");
    }
}
