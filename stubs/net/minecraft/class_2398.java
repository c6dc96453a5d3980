// Stand-in for Minecraft's ParticleTypes: the stand-in server has no client to draw particles.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11201 = new class_2394();
    public static final class_2394 field_11207 = new class_2394();
    public static final class_2394 field_11211 = new class_2394();
    public static final class_2394 field_11248 = new class_2394();
    public static final class_2394 field_29642 = new class_2394();
}
