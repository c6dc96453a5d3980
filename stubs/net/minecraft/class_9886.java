// Stand-in for Minecraft's ToolMaterial.
package net.minecraft;

public final class class_9886 {
    /**
     * Holds no stats, unlike Minecraft's material.
     */
    public static final class_9886 field_52590 = new class_9886();
}
