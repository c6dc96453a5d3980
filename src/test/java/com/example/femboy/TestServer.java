/*
 * Wraps a MinecraftServer built in this JVM around a world folder, feeding it console lines and
 * collecting every printed line into one list. run returns only the lines its own commands added,
 * using the list size before it began. The config file is shared by every server, so each
 * constructor rewrites and reloads it before the server exists.
 */
package com.example.femboy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.MinecraftServer;

/**
 * The stand-in server started in this JVM, fed console lines as a user types them. Each start
 * puts back a config that keeps scans off the rare path.
 */
final class TestServer {
    /**
     * Append-only; run reads it from the size it had at the start of the call.
     */
    private final List<String> output = new ArrayList<>();
    private final MinecraftServer server;

    TestServer(Path world) {
        // Seed 0 unless a test needs a specific one.
        this(world, 0);
    }

    TestServer(Path world, long seed) {
        // Written and reloaded before the server starts, so a config left by an earlier test does
        // not carry over.
        writeConfig("{\"enableRareEvents\": false}");
        FemboyConfig.reload();
        try {
            server = new MinecraftServer(world, seed, output::add);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * Runs the lines and returns what they printed, one line each.
     */
    String run(String... lines) {
        // The size before the commands marks where this call's output starts.
        int from = output.size();
        for (String line : lines) {
            server.command(line);
        }
        return String.join("\n", output.subList(from, output.size()));
    }

    /**
     * The player joins and stands beside a femboy_meter (40 scan ticks) at x 64 0.
     */
    String playerAtMeter(String name, int x) {
        // Teleports the player to x.5, 64, 1.5, one block south of the meter block's centre.
        return run("join " + name, "setblock " + x + " 64 0 femboy_macine:femboy_meter", "tp " + name + " " + x + ".5 64 1.5");
    }

    String config(String json) {
        // Writing the file is not enough on its own; the reloadconfig command applies it, and that
        // command's reply is returned.
        writeConfig(json);
        return run("femboy reloadconfig");
    }

    private static void writeConfig(String json) {
        try {
            Files.createDirectories(FemboyConfig.path().getParent());
            Files.writeString(FemboyConfig.path(), json);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    static void has(String output, String... expected) {
        for (String text : expected) {
            // The failure message is built only when the check fails.
            assertTrue(output.contains(text), () -> "expected \"" + text + "\" in:\n" + output);
        }
    }

    static int percent(String output) {
        // Takes only the first %N, so callers cut away earlier text when a later value matters.
        Matcher matcher = Pattern.compile("%(\\d+)").matcher(output);
        assertTrue(matcher.find(), output);
        return Integer.parseInt(matcher.group(1));
    }
}
