/*
 * Follows a meter through a scan, its result, a cancel, its history and a restart, using the
 * blocks and entities dumps and the player's messages. A scan lights the meter and shows a
 * hologram armor stand. The result sets redstone power by bucket, and the meter then goes dark
 * until the cooldown ends.
 */
package com.example.femboy;

import static com.example.femboy.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeterJobsTest {
    @TempDir
    Path world;

    @Test
    void scanLightsTheMeterShowsTheResultThenGoesDarkUntilTheCooldown() {
        TestServer server = new TestServer(world);
        // The cooldown is set to 300 ticks so the moment the meter relights can be timed below.
        server.config("{\"enableRareEvents\": false, \"scanCooldownTicks\": 300}");
        server.playerAtMeter("Dana", 2);
        // A wire at x 3, next to the meter at x 2, shows whether power reaches a neighbour.
        server.run("setblock 3 64 0 minecraft:redstone_wire", "femboy set Dana 60", "tick step 2");
        // Two ticks in, the meter is lit but its power is still 0 while it scans.
        has(server.run("blocks"), "2 64 0 femboy_macine:femboy_meter[lit=true,power=0] power=0");
        // The hologram hovers over the block centre at 2.5, 0.5.
        has(server.run("entities"), "minecraft:armor_stand \"Scanning...\" 2.50 65.45 0.50 tags=[femboy_macine_meter_hologram]");
        // 2 + 39 = 41 ticks complete the 40-tick scan; a reading of 60 gives power 12, as in the
        // redstone buckets, and the wire carries that power.
        has(server.run("tick step 39"), "[Dana] Analysis complete: %60, Certified Femboy. A balanced femboy aura.");
        has(server.run("blocks"), "femboy_meter[lit=true,power=12] power=12", "3 64 0 minecraft:redstone_wire[power=12]");
        has(server.run("entities"), "\"Result: %60\"");
        // 100 ticks later the result display is over: the meter is unlit, its power is 0 and the
        // hologram is gone.
        server.run("tick step 100");
        has(server.run("blocks"), "femboy_meter[lit=false,power=0] power=0", "redstone_wire[power=0]");
        assertFalse(server.run("entities").contains("meter_hologram"));
        // The scan ended at tick 41, so 41 + 300 = 341 is the first tick the meter lights again;
        // at tick 340 it is still dark.
        server.run("tick step 199");
        has(server.run("blocks"), "lit=false");
        server.run("tick step 1");
        has(server.run("blocks"), "lit=true");
    }

    @Test
    void leavingRangeMidScanCancelsAndResetsTheMeter() {
        TestServer server = new TestServer(world);
        server.playerAtMeter("Abe", 2);
        // Moving the player away ten ticks into the scan cancels it. The meter then stays lit with
        // power 0 while "Scan cancelled" shows.
        server.run("tick step 10", "tp Abe 10 64 10", "tick step 1");
        has(server.run("entities"), "\"Scan cancelled\"");
        has(server.run("blocks"), "lit=true,power=0");
        // 30 ticks later the cancel display has ended, and the meter is dark with no hologram.
        server.run("tick step 30");
        has(server.run("blocks"), "lit=false,power=0");
        assertFalse(server.run("entities").contains("meter_hologram"));
    }

    @Test
    void useReportsTheMetersHistory() {
        TestServer server = new TestServer(world);
        server.playerAtMeter("Eve", 2);
        // Using the meter block prints its history, which is empty before the first scan.
        has(server.run("use Eve 2 64 0"), "[Eve] Femboy Meter status\n[Eve] Scans: 0\n[Eve] No scans yet");
        server.run("femboy set Eve 60", "tick step 41");
        // One scan fills in the count, the last player, the last result and the best result.
        has(server.run("use Eve 2 64 0"), "[Eve] Scans: 1\n[Eve] Last player: Eve\n[Eve] Last result: %60, Certified Femboy\n[Eve] Best result: %60");
    }

    @Test
    void historyAndProfilesSurviveARestartAndALitMeterComesBackDark() {
        // The first server scans Finn and then stops, which saves; the second server loads the
        // same folder.
        TestServer first = new TestServer(world);
        first.playerAtMeter("Finn", 2);
        first.run("setblock 3 64 0 minecraft:redstone_wire", "femboy set Finn 60", "tick step 41", "stop");
        TestServer second = new TestServer(world);
        // Right after loading, the saved block state still reads lit with power 12.
        has(second.run("blocks"), "femboy_meter[lit=true,power=12]");
        has(second.run("femboy top"), "[Server] 1. Finn %60, Certified Femboy");
        has(second.run("join Finn", "use Finn 2 64 0"), "[Finn] Last player: Finn");
        second.run("tick step 1");
        // On the first tick after the restart, the lit meter is reset to dark and the wire loses
        // its power.
        has(second.run("blocks"), "femboy_meter[lit=false,power=0] power=0", "redstone_wire[power=0]");
        // Standing beside the meter again starts a fresh scan, and the forced 60 from the saved
        // profile is used.
        has(second.run("tp Finn 2.5 64 1.5", "tick step 41"), "[Finn] Analysis complete: %60");
    }

    @Test
    void replacingAMeterRemovesItsHologram() {
        TestServer server = new TestServer(world);
        server.playerAtMeter("Gil", 2);
        server.run("tick step 5");
        has(server.run("entities"), "meter_hologram");
        // Setting the block to air removes the meter and its hologram together.
        server.run("setblock 2 64 0 minecraft:air");
        assertFalse(server.run("entities").contains("meter_hologram"));
        assertFalse(server.run("blocks").contains("femboy_meter"));
    }
}
