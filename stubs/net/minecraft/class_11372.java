// Stand-in for Minecraft's WriteView: block entity data being written, kept as JSON.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_11372 {
    private final JsonObject data;

    class_11372(JsonObject data) {
        this.data = data;
    }

    public void method_71465(String key, int value) {
        data.addProperty(key, value);
    }

    public void method_71469(String key, String value) {
        data.addProperty(key, value);
    }
}
