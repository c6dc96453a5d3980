// Stand-in for Minecraft's ArmorMaterial.
package net.minecraft;

import java.util.Map;

public record class_1741(int comp_3166, Map<class_8051, Integer> defense, int comp_3167, class_6880<class_3414> equipSound,
        float comp_2303, float comp_2304, class_6862<class_1792> repairIngredient, class_5321<class_10394> assetId) {
}
