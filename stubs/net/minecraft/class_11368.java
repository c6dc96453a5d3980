// Stand-in for Minecraft's ReadView: block entity data being read back from JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_11368 {
    private final JsonObject data;

    class_11368(JsonObject data) {
        this.data = data;
    }

    public int method_71424(String key, int fallback) {
        return data.has(key) ? data.get(key).getAsInt() : fallback;
    }

    public String method_71428(String key, String fallback) {
        return data.has(key) ? data.get(key).getAsString() : fallback;
    }
}
