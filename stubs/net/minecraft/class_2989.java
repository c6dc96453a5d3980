// Stand-in for Minecraft's ServerAdvancementLoader: the advancements read from data/*/advancement/.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new HashMap<>();

    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    /**
     * The title is a text component in JSON: a plain string, or an object with "translate" or
     * "text".
     */
    public void load(class_2960 id, JsonObject json) {
        JsonElement title = json.getAsJsonObject("display").get("title");
        class_2561 text = title.isJsonPrimitive() ? class_2561.method_43470(title.getAsString())
                : title.getAsJsonObject().has("translate") ? class_2561.method_43471(title.getAsJsonObject().get("translate").getAsString())
                : class_2561.method_43470(title.getAsJsonObject().get("text").getAsString());
        advancements.put(id, new class_8779(id, List.copyOf(json.getAsJsonObject("criteria").keySet()), text));
    }
}
