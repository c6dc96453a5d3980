// Stand-in for Minecraft's IntProperty: an integer from min to max.
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    public class_2758(String name, int min, int max) {
        // max is ignored and parsed values are never range-checked here, unlike Minecraft's
        // IntProperty.
        super(name, min, Integer::valueOf);
    }
}
