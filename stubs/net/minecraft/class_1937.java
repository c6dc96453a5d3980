// Stand-in for Minecraft's World: the keys of the three dimensions.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> NETHER = key("the_nether");
    public static final class_5321<class_1937> END = key("the_end");

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.WORLD, class_2960.parse(path));
    }

    @Nullable
    public abstract class_2586 method_8321(class_2338 pos);
}
