/*
 * Holds the mod's tunable settings as a lazily loaded singleton backed by a pretty-printed JSON
 * file in the loader's config directory. load reads the file with Gson and falls back to a fresh
 * instance when the file is missing, empty or unreadable. It then clamps every value through
 * sanitize and writes the result back, so the file reflects what the game uses. get caches the
 * first load; reload replaces the cached instance.
 */
package com.example.femboy;

import com.example.Femboy_macine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class FemboyConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("femboy_macine.json");
    private static FemboyConfig instance;

    /**
     * Field initializers double as defaults: Gson builds the object through the no-argument
     * constructor, so keys absent from the JSON keep these values.
     */
    public int resultDisplayTicks = 100;
    public int cancelDisplayTicks = 30;
    public int scanCooldownTicks = 100;
    public double rangeMultiplier = 1.0D;
    public int scanDurationOffsetTicks = 0;

    public boolean enableChatBadge = true;
    public boolean enableFloatingLabel = true;
    public boolean enableTabPrefix = true;
    public boolean enableRedstoneOutput = true;
    public boolean enableRainbowParticles = true;
    public boolean enableRareEvents = true;
    public double rareEventChance = 0.05D;
    public int leaderboardSize = 5;

    public List<String> customScanMessages = new ArrayList<>();
    public List<String> customReadyMessages = new ArrayList<>();
    public List<String> customResultTemplates = new ArrayList<>();
    public List<String> customRareTemplates = new ArrayList<>();

    private void sanitize() {
        this.resultDisplayTicks = Math.max(20, this.resultDisplayTicks);
        this.cancelDisplayTicks = Math.max(10, this.cancelDisplayTicks);
        this.scanCooldownTicks = Math.max(20, this.scanCooldownTicks);
        this.rangeMultiplier = Math.max(0.5D, this.rangeMultiplier);
        // Clamped into -20..80, so 120 becomes 80 and -50 becomes -20. rangeMultiplier above is
        // only floored at 0.5 and has no upper bound.
        this.scanDurationOffsetTicks = Math.max(-20, Math.min(80, this.scanDurationOffsetTicks));
        this.rareEventChance = Math.max(0.0D, Math.min(1.0D, this.rareEventChance));
        this.leaderboardSize = Math.max(3, Math.min(20, this.leaderboardSize));
        this.customScanMessages = sanitizeList(this.customScanMessages);
        this.customReadyMessages = sanitizeList(this.customReadyMessages);
        this.customResultTemplates = sanitizeList(this.customResultTemplates);
        this.customRareTemplates = sanitizeList(this.customRareTemplates);
    }

    /**
     * Returns a new list with null and blank entries dropped and order kept; a null list, such as
     * one from an explicit JSON null, becomes empty.
     */
    private static List<String> sanitizeList(List<String> input) {
        List<String> output = new ArrayList<>();
        if (input == null) {
            return output;
        }
        for (String entry : input) {
            if (entry != null && !entry.isBlank()) {
                output.add(entry);
            }
        }
        return output;
    }

    public static FemboyConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * Re-reads the file and replaces the cached instance; references obtained earlier still point
     * at the old object.
     */
    public static FemboyConfig reload() {
        instance = load();
        return instance;
    }

    public static Path path() {
        return CONFIG_PATH;
    }

    private static FemboyConfig load() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    FemboyConfig config = GSON.fromJson(reader, FemboyConfig.class);
                    // Gson returns null for an empty file, which here yields defaults.
                    if (config == null) {
                        config = new FemboyConfig();
                    }
                    config.sanitize();
                    // Writing back adds any missing keys and stores the clamped values; for
                    // example, a leaderboardSize of 1 is saved as 3.
                    write(config);
                    return config;
                }
            }
        } catch (IOException | JsonParseException exception) {
            // On a read failure or malformed JSON, execution falls through to defaults, which are
            // then written to the same path.
            Femboy_macine.LOGGER.warn("Failed to read config, using defaults", exception);
        }

        FemboyConfig config = new FemboyConfig();
        config.sanitize();
        write(config);
        return config;
    }

    /**
     * Write failures are only logged, so the caller still gets the in-memory config.
     */
    private static void write(FemboyConfig config) {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(config, writer);
        } catch (IOException exception) {
            Femboy_macine.LOGGER.warn("Failed to write config", exception);
        }
    }
}
