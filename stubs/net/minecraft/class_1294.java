// Stand-in for Minecraft's StatusEffects: the vanilla effects the mod names, under their real ids.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5913 = register("jump_boost");
    public static final class_6880<class_1291> field_5924 = register("regeneration");
    public static final class_6880<class_1291> field_5905 = register("invisibility");
    public static final class_6880<class_1291> field_5910 = register("strength");

    private static class_6880<class_1291> register(String path) {
        return new class_6880<>(class_2378.method_10230(class_7923.STATUS_EFFECT, class_2960.method_60655("minecraft", path), new class_1291()));
    }
}
