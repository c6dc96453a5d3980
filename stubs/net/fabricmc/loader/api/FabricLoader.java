// Stand-in for Fabric Loader's FabricLoader: reads each fabric.mod.json on the classpath and runs its main entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private List<Path> modRoots;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /**
     * Runs every main entrypoint once per JVM, after all mods are read, and returns the folders
     * or jars that hold the mods' resources.
     */
    public synchronized List<Path> loadMods() {
        if (modRoots != null) {
            return modRoots;
        }
        modRoots = new ArrayList<>();
        List<ModInitializer> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                URI uri = url.toURI();
                Path file = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/fabric.mod.json") : Path.of(uri);
                modRoots.add(file.getParent());
                JsonObject entrypointLists = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypointLists != null && entrypointLists.has("main")) {
                    for (JsonElement name : entrypointLists.getAsJsonArray("main")) {
                        // Only plain class-name strings are read here; Fabric also accepts entry
                        // objects with an adapter and a value.
                        entrypoints.add((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance());
                    }
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Failed to load mods", exception);
        }
        entrypoints.forEach(ModInitializer::onInitialize);
        return modRoots;
    }
}
