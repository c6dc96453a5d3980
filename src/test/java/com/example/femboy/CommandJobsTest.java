/*
 * Drives the femboy command tree through console lines and checks the replies. It covers player
 * lookups and the leaderboard, operator-only admin commands with 0 to 100 bounds, one-shot
 * presets, and the global and per-dimension switches. Each test builds its own server in the
 * shared temp folder field, and has matches replies by substring.
 */
package com.example.femboy;

import static com.example.femboy.TestServer.has;
import static com.example.femboy.TestServer.percent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandJobsTest {
    @TempDir
    Path world;

    @Test
    void playerCommandsShowAndRankProfiles() {
        TestServer server = new TestServer(world);
        server.run("join Gus", "join Hana");
        // The console source has no player, so self is refused; top before any scan reports that
        // nobody has been scanned.
        has(server.run("femboy self"), "[Server] Only a player can use this command");
        has(server.run("femboy top"), "[Server] No one has been scanned yet");
        server.run("femboy set Gus 60", "femboy set Hana 80");
        // A value given by set is labelled (forced) in check's reply.
        has(server.run("femboy check Gus"), "[Server] Gus: %60, Certified Femboy (forced)");
        // execute as runs self with Hana as the source, so the reply is sent to her and prefixed
        // [Hana].
        has(server.run("execute as Hana run femboy self"), "[Hana] Hana: %80, Almost Full Femboy (forced)");
        // Top lists the highest first: Hana's 80 comes before Gus's 60.
        has(server.run("femboy top"), "[Server] Top scans:\n[Server] 1. Hana %80, Almost Full Femboy\n[Server] 2. Gus %60, Certified Femboy");
        has(server.run("femboy check Nobody"), "[Server] No player was found");
    }

    @Test
    void adminCommandsNeedAnOperatorAndABoundedPercent() {
        TestServer server = new TestServer(world);
        server.run("join Ian");
        // Before op, the admin subcommands answer as unknown to that player, just as if they did
        // not exist.
        has(server.run("execute as Ian run femboy set Ian 5"), "[Ian] Unknown or incomplete command");
        has(server.run("execute as Ian run femboy reloadconfig"), "[Ian] Unknown or incomplete command");
        server.run("op Ian");
        has(server.run("execute as Ian run femboy set Ian 5"), "[Ian] Set Ian to %5");
        // The percent arguments are bounded to 0..100 by the argument type, so 101 and -1 get the
        // bound errors before any command logic runs.
        has(server.run("femboy set Ian 101"), "[Server] Integer must not be more than 100, found 101");
        has(server.run("femboy preset Ian -1"), "[Server] Integer must not be less than 0, found -1");
        has(server.run("femboy random Ian"), "[Server] Set Ian to a random %");
        // random stores a forced value, so check reports (forced).
        has(server.run("femboy check Ian"), "(forced)");
        has(server.run("femboy reset Ian"), "[Server] Cleared the set and preset values of Ian");
        // reset keeps the last reading, so check shows (scanned); resetall clears the whole
        // profile, and check then falls back to (preview).
        has(server.run("femboy check Ian"), "(scanned)");
        has(server.run("femboy resetall"), "[Server] Cleared every profile");
        has(server.run("femboy top", "femboy check Ian"), "No one has been scanned yet", "(preview)");
    }

    @Test
    void presetIsUsedForOneScanOnly() {
        TestServer server = new TestServer(world);
        // The meter sits at x 2 with the player beside it, so the first scan starts on the next
        // ticks.
        server.playerAtMeter("Jade", 2);
        // The automatic value is read before the preset is set, so it can be compared with the
        // second scan.
        int automatic = percent(server.run("femboy check Jade"));
        has(server.run("femboy preset Jade 90"), "[Server] Jade's next scan will read %90");
        has(server.run("femboy check Jade"), "(preset)");
        // 41 ticks finish the first 40-tick scan, and that scan uses the preset 90.
        has(server.run("tick step 41"), "[Jade] Analysis complete: %90");
        // The next 141 ticks end a second scan. The regex cuts away earlier output so percent
        // reads that scan's value, which must be the automatic one again because the preset was
        // used up.
        assertEquals(automatic, percent(server.run("tick step 141").replaceAll("(?s).*Analysis complete: ", "")));
    }

    @Test
    void toggleAndWorldtoggleStopScans() {
        TestServer server = new TestServer(world);
        // toggle flips a global switch, and while it is off a meter with a player beside it stays
        // unlit.
        has(server.run("femboy toggle"), "[Server] Femboy meters are off");
        server.playerAtMeter("Kai", 2);
        server.run("tick step 5");
        assertFalse(server.run("blocks").contains("lit=true"));
        has(server.run("femboy toggle"), "[Server] Femboy meters are on");
        // worldtoggle acts on the source's dimension, which is the overworld for the console.
        has(server.run("femboy worldtoggle"), "[Server] Femboy meters are off in minecraft:overworld");
        server.run("tick step 5");
        assertFalse(server.run("blocks").contains("lit=true"));
        // execute in moves the source to the nether, so only that dimension is switched off.
        has(server.run("execute in minecraft:the_nether run femboy worldtoggle"), "off in minecraft:the_nether");
        // Turning the overworld back on lets a scan start within one tick; the nether being off
        // does not affect this meter.
        has(server.run("femboy worldtoggle"), "on in minecraft:overworld");
        server.run("tick step 1");
        has(server.run("blocks"), "lit=true");
    }
}
