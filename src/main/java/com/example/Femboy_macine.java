/*
 * Registers three tiers of meter blocks with matching block items, one block entity type shared by
 * all three, and a custom creative tab, all while the entry class is statically initialized. When
 * the loader then calls onInitialize, it wires up the config, gear, managers and worldgen. Blocks
 * and items are also kept in per-tier maps so other code can look them up by tier instead of by
 * field. Static fields initialize in textual order, so each registration may only refer to fields
 * declared above it.
 */
package com.example;

import com.example.femboy.FemboyConfig;
import com.example.femboy.FemboyGear;
import com.example.femboy.FemboyManager;
import com.example.femboy.FemboyMeterBlock;
import com.example.femboy.FemboyMeterBlockEntity;
import com.example.femboy.FemboyMeterTier;
import com.example.femboy.FemboyWorldgen;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Femboy_macine implements ModInitializer {
    public static final String MOD_ID = "femboy_macine";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * These maps must stay declared above the register calls: registerBlock and registerItem put
     * into them during static initialization, and a map declared further down would still be null
     * at that point.
     */
    private static final Map<FemboyMeterTier, class_2248> BLOCKS = new EnumMap<>(FemboyMeterTier.class);
    private static final Map<FemboyMeterTier, class_1792> ITEMS = new EnumMap<>(FemboyMeterTier.class);

    public static final class_2248 BASIC_FEMBOY_METER_BLOCK = registerBlock(FemboyMeterTier.BASIC, class_3620.field_15998);
    public static final class_2248 FEMBOY_METER_BLOCK = registerBlock(FemboyMeterTier.ADVANCED, class_3620.field_16030);
    public static final class_2248 ULTIMATE_FEMBOY_METER_BLOCK = registerBlock(FemboyMeterTier.ULTIMATE, class_3620.field_16014);

    /**
     * Each item wraps the block field of the same tier, so these lines must follow the block
     * lines.
     */
    public static final class_1792 BASIC_FEMBOY_METER_ITEM = registerItem(FemboyMeterTier.BASIC, BASIC_FEMBOY_METER_BLOCK);
    public static final class_1792 FEMBOY_METER_ITEM = registerItem(FemboyMeterTier.ADVANCED, FEMBOY_METER_BLOCK);
    public static final class_1792 ULTIMATE_FEMBOY_METER_ITEM = registerItem(FemboyMeterTier.ULTIMATE, ULTIMATE_FEMBOY_METER_BLOCK);

    /**
     * One block entity type is bound to all three blocks, so every tier creates the same
     * FemboyMeterBlockEntity; the tier itself is carried by the FemboyMeterBlock instance.
     */
    public static final class_2591<FemboyMeterBlockEntity> FEMBOY_METER_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            id("femboy_meter"),
            FabricBlockEntityTypeBuilder.create(
                    FemboyMeterBlockEntity::new,
                    BASIC_FEMBOY_METER_BLOCK,
                    FEMBOY_METER_BLOCK,
                    ULTIMATE_FEMBOY_METER_BLOCK
            ).build()
    );

    /**
     * The icon supplier and the entries lambda run only when the tab is built, not here, so they
     * read the item fields and FemboyGear.CREATIVE_ITEMS after registration has finished.
     */
    public static final class_1761 FEMBOY_METER_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            id("main"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(FEMBOY_METER_ITEM))
                    .method_47321(class_2561.method_43471("itemGroup.femboy_macine.main"))
                    .method_47317((context, entries) -> {
                        entries.method_45421(BASIC_FEMBOY_METER_ITEM);
                        entries.method_45421(FEMBOY_METER_ITEM);
                        entries.method_45421(ULTIMATE_FEMBOY_METER_ITEM);
                        // Gear items are listed after the three meters, in the order of
                        // CREATIVE_ITEMS.
                        FemboyGear.CREATIVE_ITEMS.forEach(entries::method_45421);
                    })
                    .method_47324()
    );

    @Override
    public void onInitialize() {
        // Loads the config file, creating or rewriting it, and caches it before the other setup
        // steps run.
        FemboyConfig.get();
        // The method body is empty; the call itself forces FemboyGear's static initialization,
        // which is where its items get registered.
        FemboyGear.bootstrap();
        // Also appends the three meter items to an existing creative tab, in addition to the mod's
        // own tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(entries -> {
            entries.method_45421(BASIC_FEMBOY_METER_ITEM);
            entries.method_45421(FEMBOY_METER_ITEM);
            entries.method_45421(ULTIMATE_FEMBOY_METER_ITEM);
        });
        FemboyManager.register();
        FemboyWorldgen.register();
        LOGGER.info("Femboy Olcucu hazir.");
    }

    private static class_2248 registerBlock(FemboyMeterTier tier, class_3620 color) {
        class_2960 identifier = id(tier.path());
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, identifier);
        // The same identifier feeds both the settings key and the registry name, so the two agree.
        class_2248 block = new FemboyMeterBlock(tier, class_4970.class_2251.method_9637()
                .method_63500(blockKey)
                .method_31710(color)
                .method_9629(2.0F, 6.0F)
                .method_9626(class_2498.field_27197)
                .method_29292()
                // Glows brighter while lit
                .method_9631(state -> state.method_11654(FemboyMeterBlock.LIT) ? 12 : 2));
        // Stored before registering; the map holds the same instance that the registry receives.
        BLOCKS.put(tier, block);
        return class_2378.method_10230(class_7923.field_41175, identifier, block);
    }

    private static class_1792 registerItem(FemboyMeterTier tier, class_2248 block) {
        class_2960 identifier = id(tier.path());
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, identifier);
        class_1792 item = new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685());
        ITEMS.put(tier, item);
        return class_2378.method_10230(class_7923.field_41178, identifier, item);
    }

    /**
     * EnumMap lookup that returns null for a tier whose block was never registered.
     */
    public static class_2248 blockFor(FemboyMeterTier tier) {
        return BLOCKS.get(tier);
    }

    public static class_1792 itemFor(FemboyMeterTier tier) {
        return ITEMS.get(tier);
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
