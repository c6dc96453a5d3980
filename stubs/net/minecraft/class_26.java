// Stand-in for Minecraft's PersistentStateManager: loads each saved state from data/<id>.json through its codec.
package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<class_10741<?>, class_18> states = new HashMap<>();

    class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) states.computeIfAbsent(type, key -> {
            Path file = directory.resolve(type.id() + ".json");
            try {
                return Files.exists(file) ? type.codec().decode(JsonParser.parseString(Files.readString(file))) : type.constructor().get();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        });
    }

    void save() throws IOException {
        for (Map.Entry<class_10741<?>, class_18> entry : states.entrySet()) {
            if (entry.getValue().dirty) {
                Files.createDirectories(directory);
                // State is kept as pretty-printed JSON; Minecraft stores each state as a
                // compressed NBT .dat file.
                Files.writeString(directory.resolve(entry.getKey().id() + ".json"), encode(entry.getKey(), entry.getValue()));
                entry.getValue().dirty = false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_18> String encode(class_10741<T> type, class_18 state) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(type.codec().encode((T) state));
    }
}
