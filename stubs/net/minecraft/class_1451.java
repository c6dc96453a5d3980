// Stand-in for Minecraft's CatEntity.
package net.minecraft;

public class class_1451 extends class_1309 {
    public class_1451(class_1937 world) {
        super(world);
    }

    @Override
    String type() {
        return "minecraft:cat";
    }

    public boolean method_6181() {
        return flags.contains("tamed");
    }
}
