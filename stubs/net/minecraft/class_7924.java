// Stand-in for Minecraft's RegistryKeys: the keys that name each registry.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_1761>> ITEM_GROUP = of("item_group");
    public static final class_5321<class_2378<class_1937>> WORLD = of("dimension");

    private static <T> class_5321<class_2378<T>> of(String path) {
        return new class_5321<>(class_2960.parse("root"), class_2960.parse(path));
    }
}
