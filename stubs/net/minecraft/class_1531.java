// Stand-in for Minecraft's ArmorStandEntity. It implements the mod's Mixin accessor itself, standing in for what Mixin does at load time.
package net.minecraft;

import com.example.mixin.ArmorStandEntityAccessor;

public class class_1531 extends class_1309 implements ArmorStandEntityAccessor {
    public class_1531(class_1937 world, double x, double y, double z) {
        super(world);
        method_5808(x, y, z, 0.0F, 0.0F);
    }

    @Override
    String type() {
        return "minecraft:armor_stand";
    }

    private void method_6902(boolean marker) {
        flag("marker", marker);
    }

    @Override
    public void femboyMacine$setMarker(boolean marker) {
        method_6902(marker);
    }
}
