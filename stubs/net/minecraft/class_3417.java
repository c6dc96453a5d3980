// Stand-in for Minecraft's SoundEvents: the stand-in server has no one to play sounds to.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_19199 = new class_3414();
    public static final class_3414 field_23116 = new class_3414();
    public static final class_3414 field_26980 = new class_3414();
    public static final class_3414 field_43154 = new class_3414();
    public static final class_6880<class_3414> field_21866 = new class_6880<>(new class_3414());
}
