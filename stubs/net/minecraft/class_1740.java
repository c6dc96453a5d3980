// Stand-in for Minecraft's ArmorMaterials: netherite's stats.
package net.minecraft;

import java.util.Map;

public final class class_1740 {
    public static final class_1741 field_21977 = new class_1741(37, method_66345(3, 6, 8, 3, 11), 15, class_3417.field_21866, 3.0F, 0.1F,
            class_6862.method_40092(class_7924.field_41197, class_2960.parse("repairs_netherite_armor")),
            class_5321.method_29179(class_10191.field_55214, class_2960.parse("netherite")));

    public static Map<class_8051, Integer> method_66345(int boots, int leggings, int chestplate, int helmet, int body) {
        return Map.of(class_8051.field_41937, boots, class_8051.field_41936, leggings, class_8051.field_41935, chestplate,
                class_8051.field_41934, helmet, class_8051.BODY, body);
    }
}
