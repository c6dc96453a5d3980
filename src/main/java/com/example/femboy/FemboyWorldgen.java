/*
 * Places a meter block in a small share of newly generated chunks in the world matching
 * class_1937.field_25179. Each chunk's Random is seeded only from the world seed and chunk
 * position, so its rarity, column and tier rolls repeat for a given world seed.
 */
package com.example.femboy;

import com.example.Femboy_macine;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public final class FemboyWorldgen {
    private static final int SURFACE_BLOCK_TARGET = 1_000_000;
    private static final int CHUNK_SURFACE_AREA = 16 * 16;
    // About one meter per SURFACE_BLOCK_TARGET surface blocks, rounded up to whole chunks
    private static final int CHUNK_RARITY = 3907;
    private static final long WORLDGEN_SALT = 0x5f4d4f59574f524cL;

    private FemboyWorldgen() {
    }

    public static void register() {
        ServerChunkEvents.CHUNK_GENERATE.register(FemboyWorldgen::tryPlaceMeter);
    }

    private static void tryPlaceMeter(class_3218 world, class_2818 chunk) {
        if (!world.method_27983().equals(class_1937.field_25179)) {
            return;
        }

        class_1923 chunkPos = chunk.method_12004();
        Random random = new Random(mixSeed(world.method_8412(), chunkPos.field_9181, chunkPos.field_9180));

        // Draws must stay in this order (rarity, x, z, then tier); reordering them moves and
        // changes meters for existing seeds.
        if (random.nextInt(CHUNK_RARITY) != 0) {
            return;
        }

        // Adds 0 to 15 to the chunk's start coordinate, keeping the spot inside this chunk.
        int x = chunkPos.method_8326() + random.nextInt(16);
        int z = chunkPos.method_8328() + random.nextInt(16);
        int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338 pos = new class_2338(x, y, z);
        class_2338 groundPos = pos.method_10074();

        // A failed check ends the attempt with no retry, so meters appear at most once per 3907
        // chunks on average.
        if (!world.method_24794(pos) || !world.method_24794(groundPos) || !world.method_22347(pos)) {
            return;
        }

        if (!world.method_8316(pos).method_15769() || !world.method_8316(groundPos).method_15769()) {
            return;
        }

        class_2680 groundState = world.method_8320(groundPos);
        if (!groundState.method_26206(world, groundPos, class_2350.field_11036)) {
            return;
        }

        class_2248 meterBlock = Femboy_macine.blockFor(selectTier(random));
        world.method_8652(pos, meterBlock.method_9564(), 3);
    }

    private static FemboyMeterTier selectTier(Random random) {
        // Roll 0 gives ULTIMATE, 1 to 3 ADVANCED and 4 to 9 BASIC: 10%, 30% and 60%.
        int roll = random.nextInt(10);
        if (roll == 0) {
            return FemboyMeterTier.ULTIMATE;
        }
        if (roll <= 3) {
            return FemboyMeterTier.ADVANCED;
        }
        return FemboyMeterTier.BASIC;
    }

    private static long mixSeed(long worldSeed, int chunkX, int chunkZ) {
        long seed = worldSeed ^ WORLDGEN_SALT;
        // Widening to long before multiplying keeps the product from overflowing int; chunk (1,
        // 0), for example, XORs in 341873128712.
        seed ^= (long) chunkX * 341873128712L;
        seed ^= (long) chunkZ * 132897987541L;
        return seed;
    }
}
