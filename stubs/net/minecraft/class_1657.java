// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.id();
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    String type() {
        return "minecraft:player";
    }

    @Override
    public String method_5820() {
        return profile.name();
    }

    @Override
    public float method_17682() {
        // Fixed standing height; Minecraft's follows pose and is lower when sneaking or swimming.
        return 1.8F;
    }

    /**
     * Fixed false: no spectators.
     */
    public boolean method_7325() {
        return false;
    }

    public boolean method_31550() {
        return false;
    }

    @Override
    String name() {
        return profile.name();
    }

    @Override
    String describe() {
        return super.describe() + " effects=" + effects.values() + " items=" + equipment;
    }
}
