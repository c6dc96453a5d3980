// Stand-in for Minecraft's ServerPlayerEntity: a connected player whose messages go to standard output.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    private final class_2985 advancements = new class_2985(this);

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, profile);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    public class_2985 method_14236() {
        return advancements;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // overlay is ignored; Minecraft puts those above the hotbar.
        method_51469().method_8503().print("[" + method_5820() + "] " + message.getString());
    }
}
