/*
 * Registers two colored netherite-style gear sets and a single socks item as static fields, which
 * initialize when bootstrap is first called. Each set has four armor pieces and five tools. The
 * three armor materials share one builder that pairs fixed defense values and a custom repair tag
 * with a per-set equipment asset key. Every item gets its registry key from the same path string
 * it is registered under, via baseSettings and register. The is* helpers classify items either by
 * the prefix of their registry path or by identity with a registered field.
 */
package com.example.femboy;

import com.example.Femboy_macine;

import java.util.List;

import net.minecraft.class_10191;
import net.minecraft.class_10394;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1802;
import net.minecraft.class_1821;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_9886;

public final class FemboyGear {
    /**
     * Item tag used as the repair ingredient of all three armor materials; it must be initialized
     * before armorMaterial runs below.
     */
    public static final class_6862<class_1792> REPAIRS_FEMBOY_NETHERITE = class_6862.method_40092(class_7924.field_41197, Femboy_macine.id("repairs_femboy_netherite"));

    private static final class_5321<class_10394> PINK_NETHERITE_ASSET = class_5321.method_29179(
            class_10191.field_55214,
            Femboy_macine.id("pink_netherite")
    );
    private static final class_5321<class_10394> LIGHT_BLUE_NETHERITE_ASSET = class_5321.method_29179(
            class_10191.field_55214,
            Femboy_macine.id("light_blue_netherite")
    );

    private static final class_5321<class_10394> FEMBOY_SOCKS_ASSET = class_5321.method_29179(
            class_10191.field_55214,
            Femboy_macine.id("femboy_socks")
    );

    /**
     * Declared after the tag and asset keys and before every registerArmor call, because static
     * fields initialize top to bottom and a later declaration would pass null.
     */
    private static final class_1741 PINK_NETHERITE_ARMOR = armorMaterial(PINK_NETHERITE_ASSET);
    private static final class_1741 LIGHT_BLUE_NETHERITE_ARMOR = armorMaterial(LIGHT_BLUE_NETHERITE_ASSET);
    private static final class_1741 FEMBOY_SOCKS_ARMOR = armorMaterial(FEMBOY_SOCKS_ASSET);

    public static final class_1792 PINK_NETHERITE_HELMET = registerArmor("pink_netherite_helmet", PINK_NETHERITE_ARMOR, class_8051.field_41934);
    public static final class_1792 PINK_NETHERITE_CHESTPLATE = registerArmor("pink_netherite_chestplate", PINK_NETHERITE_ARMOR, class_8051.field_41935);
    public static final class_1792 PINK_NETHERITE_LEGGINGS = registerArmor("pink_netherite_leggings", PINK_NETHERITE_ARMOR, class_8051.field_41936);
    public static final class_1792 PINK_NETHERITE_BOOTS = registerArmor("pink_netherite_boots", PINK_NETHERITE_ARMOR, class_8051.field_41937);

    /**
     * Sword and pickaxe are plain items configured through settings methods, while axe, shovel and
     * hoe use their own item classes; all five take the same class_9886.field_52590 constant with
     * per-tool numeric arguments.
     */
    public static final class_1792 PINK_NETHERITE_SWORD = register("pink_netherite_sword", new class_1792(toolSettings("pink_netherite_sword").method_66333(class_9886.field_52590, 3.0F, -2.4F)));
    public static final class_1792 PINK_NETHERITE_PICKAXE = register("pink_netherite_pickaxe", new class_1792(toolSettings("pink_netherite_pickaxe").method_66330(class_9886.field_52590, 1.0F, -2.8F)));
    public static final class_1792 PINK_NETHERITE_AXE = register("pink_netherite_axe", new class_1743(class_9886.field_52590, 5.0F, -3.0F, toolSettings("pink_netherite_axe")));
    public static final class_1792 PINK_NETHERITE_SHOVEL = register("pink_netherite_shovel", new class_1821(class_9886.field_52590, 1.5F, -3.0F, toolSettings("pink_netherite_shovel")));
    public static final class_1792 PINK_NETHERITE_HOE = register("pink_netherite_hoe", new class_1794(class_9886.field_52590, -4.0F, 0.0F, toolSettings("pink_netherite_hoe")));

    public static final class_1792 LIGHT_BLUE_NETHERITE_HELMET = registerArmor("light_blue_netherite_helmet", LIGHT_BLUE_NETHERITE_ARMOR, class_8051.field_41934);
    public static final class_1792 LIGHT_BLUE_NETHERITE_CHESTPLATE = registerArmor("light_blue_netherite_chestplate", LIGHT_BLUE_NETHERITE_ARMOR, class_8051.field_41935);
    public static final class_1792 LIGHT_BLUE_NETHERITE_LEGGINGS = registerArmor("light_blue_netherite_leggings", LIGHT_BLUE_NETHERITE_ARMOR, class_8051.field_41936);
    public static final class_1792 LIGHT_BLUE_NETHERITE_BOOTS = registerArmor("light_blue_netherite_boots", LIGHT_BLUE_NETHERITE_ARMOR, class_8051.field_41937);

    public static final class_1792 LIGHT_BLUE_NETHERITE_SWORD = register("light_blue_netherite_sword", new class_1792(toolSettings("light_blue_netherite_sword").method_66333(class_9886.field_52590, 3.0F, -2.4F)));
    public static final class_1792 LIGHT_BLUE_NETHERITE_PICKAXE = register("light_blue_netherite_pickaxe", new class_1792(toolSettings("light_blue_netherite_pickaxe").method_66330(class_9886.field_52590, 1.0F, -2.8F)));
    public static final class_1792 LIGHT_BLUE_NETHERITE_AXE = register("light_blue_netherite_axe", new class_1743(class_9886.field_52590, 5.0F, -3.0F, toolSettings("light_blue_netherite_axe")));
    public static final class_1792 LIGHT_BLUE_NETHERITE_SHOVEL = register("light_blue_netherite_shovel", new class_1821(class_9886.field_52590, 1.5F, -3.0F, toolSettings("light_blue_netherite_shovel")));
    public static final class_1792 LIGHT_BLUE_NETHERITE_HOE = register("light_blue_netherite_hoe", new class_1794(class_9886.field_52590, -4.0F, 0.0F, toolSettings("light_blue_netherite_hoe")));
    /**
     * Socks reuse registerArmor with field_41937, the same slot value passed for both sets of
     * boots.
     */
    public static final class_1792 FEMBOY_SOCKS = registerArmor("femboy_socks", FEMBOY_SOCKS_ARMOR, class_8051.field_41937);

    /**
     * List.of rejects null elements, so moving any item field below this list would make class
     * initialization throw; the order here is the order Femboy_macine adds the items to its
     * creative tab.
     */
    public static final List<class_1792> CREATIVE_ITEMS = List.of(
            PINK_NETHERITE_HELMET,
            PINK_NETHERITE_CHESTPLATE,
            PINK_NETHERITE_LEGGINGS,
            PINK_NETHERITE_BOOTS,
            PINK_NETHERITE_SWORD,
            PINK_NETHERITE_PICKAXE,
            PINK_NETHERITE_AXE,
            PINK_NETHERITE_SHOVEL,
            PINK_NETHERITE_HOE,
            LIGHT_BLUE_NETHERITE_HELMET,
            LIGHT_BLUE_NETHERITE_CHESTPLATE,
            LIGHT_BLUE_NETHERITE_LEGGINGS,
            LIGHT_BLUE_NETHERITE_BOOTS,
            LIGHT_BLUE_NETHERITE_SWORD,
            LIGHT_BLUE_NETHERITE_PICKAXE,
            LIGHT_BLUE_NETHERITE_AXE,
            LIGHT_BLUE_NETHERITE_SHOVEL,
            LIGHT_BLUE_NETHERITE_HOE,
            FEMBOY_SOCKS
    );

    private FemboyGear() {
    }

    /**
     * Empty body; calling any static method initializes the class, which runs every registration
     * above exactly once.
     */
    public static void bootstrap() {
    }

    // Netherite stats with a custom repair tag and equipment asset
    private static class_1741 armorMaterial(class_5321<class_10394> assetKey) {
        // Only the defense values from method_66345, the equip sound, the repair tag and the asset
        // key are set here; the other four arguments are copied from class_1740.field_21977.
        return new class_1741(
                class_1740.field_21977.comp_3166(),
                class_1740.method_66345(3, 6, 8, 3, 11),
                class_1740.field_21977.comp_3167(),
                netheriteEquipSound(),
                class_1740.field_21977.comp_2303(),
                class_1740.field_21977.comp_2304(),
                REPAIRS_FEMBOY_NETHERITE,
                assetKey
        );
    }

    /**
     * Returns one fixed sound holder for every material built here.
     */
    private static class_6880<class_3414> netheriteEquipSound() {
        return class_3417.field_21866;
    }

    private static class_1792.class_1793 toolSettings(String path) {
        return baseSettings(path);
    }

    /**
     * Durability comes from type.method_56690 applied to the material's comp_3166 value, so it
     * varies by slot while the material stays the same.
     */
    private static class_1792 registerArmor(String path, class_1741 material, class_8051 type) {
        class_1792.class_1793 settings = baseSettings(path)
                .method_66332(material, type)
                .method_7895(type.method_56690(material.comp_3166()));
        return register(path, new class_1792(settings));
    }

    /**
     * Shared by armor and tools; the key is built from the same path that register later uses as
     * the registry id, so callers must pass one identical string to both.
     */
    private static class_1792.class_1793 baseSettings(String path) {
        class_2960 id = Femboy_macine.id(path);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        return new class_1792.class_1793()
                .method_63686(itemKey)
                .method_24359();
    }

    /**
     * Returns the registered item, which callers store in their static fields.
     */
    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, Femboy_macine.id(path), item);
    }

    /**
     * Matches on the path of the item's registry id: pink_netherite_sword and
     * light_blue_netherite_boots return true, while femboy_socks returns false.
     */
    public static boolean isDyedNetherite(class_1935 itemConvertible) {
        String path = class_7923.field_41178.method_10221(itemConvertible.method_8389()).method_12832();
        return path.startsWith("pink_netherite_") || path.startsWith("light_blue_netherite_");
    }

    public static boolean isPinkNetherite(class_1935 itemConvertible) {
        return class_7923.field_41178.method_10221(itemConvertible.method_8389()).method_12832().startsWith("pink_netherite_");
    }

    public static boolean isLightBlueNetherite(class_1935 itemConvertible) {
        return class_7923.field_41178.method_10221(itemConvertible.method_8389()).method_12832().startsWith("light_blue_netherite_");
    }

    /**
     * Identity check against the registered field rather than a path prefix.
     */
    public static boolean isFemboySocks(class_1935 itemConvertible) {
        return itemConvertible.method_8389() == FEMBOY_SOCKS;
    }

    /**
     * True only for these nine class_1802 constants, compared by identity.
     */
    public static boolean isDyeRecipeBase(class_1935 itemConvertible) {
        class_1792 item = itemConvertible.method_8389();
        return item == class_1802.field_22027
                || item == class_1802.field_22028
                || item == class_1802.field_22029
                || item == class_1802.field_22030
                || item == class_1802.field_22022
                || item == class_1802.field_22024
                || item == class_1802.field_22025
                || item == class_1802.field_22023
                || item == class_1802.field_22026;
    }
}
