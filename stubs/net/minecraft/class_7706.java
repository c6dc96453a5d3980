// Stand-in for Minecraft's ItemGroups: the vanilla redstone tab, empty until mods add to it.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40198 = class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.parse("redstone_blocks"));

    static {
        // A literal name and no entries, unlike Minecraft's translated tab stocked with vanilla
        // items.
        class_2378.method_10230(class_7923.field_44687, field_40198.method_29177(),
                new class_1761.class_7913().method_47321(class_2561.method_43470("Redstone Blocks")).method_47324());
    }
}
