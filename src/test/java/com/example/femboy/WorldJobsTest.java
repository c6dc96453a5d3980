/*
 * Checks server-wide setup. A real start in a child JVM writes the default config, and the
 * registries then hold every meter tier, gear piece and the block entity. A malformed or
 * out-of-range config is rewritten with defaults and bounds. World generation places meters by
 * seed, in the overworld only, and the creative tabs list the mod's items in a fixed order.
 */
package com.example.femboy;

import static com.example.femboy.TestServer.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.Femboy_macine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldJobsTest {
    @TempDir
    Path world;

    /**
     * Starts the server's main in a fresh JVM and folder, as the README's command does.
     */
    @Test
    void startWritesTheDefaultConfigAndRegistersTheMod() throws Exception {
        // The child JVM gets the same class path and runs in the temp folder, so relative paths
        // such as config/ land there.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.MinecraftServer", "--world", "w")
                .directory(world.toFile()).redirectErrorStream(true).start();
        // Closing stdin ends console input; the test then expects the server to stop and exit with
        // 0.
        process.getOutputStream().close();
        // Reading to the end of the stream before waitFor keeps the child from blocking on a full
        // output pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        has(output, "INFO femboy_macine - Femboy Olcucu hazir.", "[Server] Stopping the server");
        // The config written on first start must equal Gson's tree of a default FemboyConfig.
        assertEquals(new Gson().toJsonTree(new FemboyConfig()), JsonParser.parseString(Files.readString(world.resolve("config/femboy_macine.json"))));
        // A server is built in this JVM so that the registries checked below are filled.
        new TestServer(world.resolve("here"));
        for (FemboyMeterTier tier : FemboyMeterTier.values()) {
            class_2960 id = Femboy_macine.id(tier.path());
            // Each tier has a block whose tier matches and an item under the same id.
            assertEquals(tier, ((FemboyMeterBlock) class_7923.field_41175.get(id)).tier());
            assertNotNull(class_7923.field_41178.get(id));
        }
        for (String colour : new String[]{"pink", "light_blue"}) {
            for (String piece : new String[]{"helmet", "chestplate", "leggings", "boots", "sword", "pickaxe", "axe", "shovel", "hoe"}) {
                assertNotNull(class_7923.field_41178.get(Femboy_macine.id(colour + "_netherite_" + piece)));
            }
        }
        assertNotNull(class_7923.field_41178.get(Femboy_macine.id("femboy_socks")));
        // The block entity type is registered under the femboy_meter id.
        assertEquals(Femboy_macine.id("femboy_meter"), class_7923.field_41181.method_10221(Femboy_macine.FEMBOY_METER_BLOCK_ENTITY));
    }

    @Test
    void reloadClampsTheFileAndPicksItUp() throws IOException {
        TestServer server = new TestServer(world);
        // Broken JSON still reloads, and the file is rewritten with all defaults.
        has(server.config("{\"leaderboardSize\": 1,,}"), "[Server] Reloaded the config");
        assertEquals(new Gson().toJsonTree(new FemboyConfig()), JsonParser.parseString(Files.readString(FemboyConfig.path())));
        has(server.config("{\"leaderboardSize\": 1, \"scanDurationOffsetTicks\": 100, \"rareEventChance\": 2.5, \"rangeMultiplier\": 0.1,"
                + " \"resultDisplayTicks\": 1, \"cancelDisplayTicks\": 1, \"scanCooldownTicks\": 1, \"customScanMessages\": [\"\", \" \", \"Beep\"]}"),
                "[Server] Reloaded the config from " + FemboyConfig.path());
        JsonObject saved = JsonParser.parseString(Files.readString(FemboyConfig.path())).getAsJsonObject();
        // Out-of-range values come back clamped: leaderboardSize 1 becomes 3, the offset 100
        // becomes 80, the chance 2.5 becomes 1.0, the range 0.1 becomes 0.5, the display and
        // cooldown ticks rise to their minimums, and blank scan messages are dropped.
        assertEquals("{3,80,1.0,0.5,20,10,20,[\"Beep\"]}", String.format("{%s,%s,%s,%s,%s,%s,%s,%s}", saved.get("leaderboardSize"),
                saved.get("scanDurationOffsetTicks"), saved.get("rareEventChance"), saved.get("rangeMultiplier"), saved.get("resultDisplayTicks"),
                saved.get("cancelDisplayTicks"), saved.get("scanCooldownTicks"), saved.get("customScanMessages")));
        // With the range multiplier at 0.5, standing at z 1.5 is too far to start a scan; at z
        // 0.5, one tick later, the scan starts and shows "Beep".
        server.playerAtMeter("Cora", 2);
        server.run("tick step 2");
        assertFalse(server.run("entities").contains("Beep"));
        server.run("tp Cora 2.5 64 0.5", "tick step 1");
        has(server.run("entities"), "\"Beep\"");
    }

    @Test
    void theSameSeedPlacesTheSameMetersOnlyInTheOverworld() {
        // The only meter expected in the forceloaded squares of all three dimensions for seed 131.
        String meter = "minecraft:overworld -27 64 29 femboy_macine:femboy_meter[lit=false,power=0] power=0";
        TestServer first = new TestServer(world.resolve("a"), 131);
        // Loading the same square in the nether and the end must add no lines.
        first.run("forceload add -32 -32 31 31", "execute in minecraft:the_nether run forceload add -32 -32 31 31",
                "execute in minecraft:the_end run forceload add -32 -32 31 31");
        assertEquals(meter, first.run("blocks"));
        TestServer second = new TestServer(world.resolve("b"), 131);
        second.run("forceload add -32 -32 31 31");
        assertEquals(meter, second.run("blocks"));
        // Seed 132 places no meter in that square.
        TestServer otherSeed = new TestServer(world.resolve("c"), 132);
        otherSeed.run("forceload add -32 -32 31 31");
        assertFalse(otherSeed.run("blocks").contains("femboy_meter"));
    }

    @Test
    void creativeTabsListWhatTheModAdds() {
        TestServer server = new TestServer(world);
        String meters = "femboy_macine:basic_femboy_meter femboy_macine:femboy_meter femboy_macine:ultimate_femboy_meter";
        // The vanilla redstone tab gets the three meter tiers; the mod's own tab lists those tiers
        // followed by CREATIVE_ITEMS in order.
        assertEquals("[Server] Redstone Blocks: " + meters, server.run("creative minecraft:redstone_blocks"));
        String gear = String.join(" ", FemboyGear.CREATIVE_ITEMS.stream().map(item -> class_7923.field_41178.method_10221(item).toString()).toList());
        assertEquals("[Server] Femboy Meters: " + meters + " " + gear, server.run("creative femboy_macine:main"));
        // The size is pinned, so adding gear makes this test fail until the count is updated.
        assertEquals(19, FemboyGear.CREATIVE_ITEMS.size());
    }
}
