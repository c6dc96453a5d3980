// Stand-in for Minecraft's Entity: position, name, tags and flags in a world.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class class_1297 {
    class_1937 world;
    UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_2561 customName;
    private final Set<String> tags = new TreeSet<>();
    final Set<String> flags = new TreeSet<>();
    private final class_5819 random = new class_5819();

    public class_1297(class_1937 world) {
        this.world = world;
    }

    String type() {
        return "minecraft:entity";
    }

    void flag(String name, boolean set) {
        if (set) {
            flags.add(name);
        } else {
            flags.remove(name);
        }
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    /**
     * Always 0 here, so method_23323 gives y at any scale; Minecraft's entity returns its height.
     */
    public float method_17682() {
        return 0.0F;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5707(class_243 target) {
        double dx = x - target.x();
        double dy = y - target.y();
        double dz = z - target.z();
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Yaw and pitch are ignored here; Minecraft's entity stores them.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_5819 method_59922() {
        return random;
    }

    public String method_5820() {
        return uuid.toString();
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        flag("name_visible", visible);
    }

    public void method_5648(boolean invisible) {
        flag("invisible", invisible);
    }

    public void method_5684(boolean invulnerable) {
        flag("invulnerable", invulnerable);
    }

    public void method_5803(boolean silent) {
        flag("silent", silent);
    }

    public void method_5875(boolean noGravity) {
        flag("no_gravity", noGravity);
    }

    public Set<String> method_5752() {
        return tags;
    }

    /**
     * No cap here; Minecraft refuses a new tag once an entity holds 1024.
     */
    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    /**
     * Always false here; Minecraft's entity returns its live state.
     */
    public boolean method_5715() {
        return false;
    }

    /**
     * Always false here; Minecraft's entity returns its live state.
     */
    public boolean method_5809() {
        return false;
    }

    public void method_31472() {
        ((class_3218) world).entities.remove(uuid);
    }

    /**
     * Moves the entity into the given world, generating the chunk it lands in.
     */
    public void teleport(class_3218 target, double x, double y, double z) {
        ((class_3218) world).entities.remove(uuid);
        method_5808(x, y, z, 0.0F, 0.0F);
        target.method_8649(this);
    }

    String name() {
        return customName == null ? "-" : "\"" + customName.getString() + "\"";
    }

    String describe() {
        return String.format(Locale.ROOT, "%s %s %.2f %.2f %.2f tags=%s flags=%s", type(), name(), x, y, z, tags, flags);
    }

    JsonObject save() {
        JsonObject data = new JsonObject();
        data.addProperty("type", type());
        data.addProperty("uuid", uuid.toString());
        data.add("pos", numbers(x, y, z));
        if (customName != null) {
            data.addProperty("name", customName.getString());
        }
        data.add("tags", strings(tags));
        data.add("flags", strings(flags));
        return data;
    }

    void load(JsonObject data) {
        uuid = UUID.fromString(data.get("uuid").getAsString());
        JsonArray pos = data.getAsJsonArray("pos");
        method_5808(pos.get(0).getAsDouble(), pos.get(1).getAsDouble(), pos.get(2).getAsDouble(), 0.0F, 0.0F);
        if (data.has("name")) {
            customName = class_2561.method_43470(data.get("name").getAsString());
        }
        data.getAsJsonArray("tags").forEach(tag -> tags.add(tag.getAsString()));
        data.getAsJsonArray("flags").forEach(flag -> flags.add(flag.getAsString()));
    }

    private static JsonArray numbers(double... values) {
        JsonArray array = new JsonArray();
        for (double value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonArray strings(Set<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
