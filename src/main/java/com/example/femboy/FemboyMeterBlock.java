/*
 * Defines the meter block, which holds a fixed tier, carries LIT and POWER state properties and
 * attaches a FemboyMeterBlockEntity whose static tick drives it. When a server player uses the
 * block, the block entity prints its status. When the state is replaced, the block entity removes
 * its hologram. Redstone output is whatever POWER the block entity last wrote into the state.
 */
package com.example.femboy;

import com.example.Femboy_macine;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class FemboyMeterBlock extends class_2237 {
	/**
	 * The codec builds blocks through the one-argument constructor, so every block it creates gets
	 * the ADVANCED tier.
	 */
	public static final MapCodec<FemboyMeterBlock> CODEC = method_54094(FemboyMeterBlock::new);
	public static final class_2746 LIT = class_2741.field_12548;
	public static final class_2758 POWER = class_2741.field_12511;
	private final FemboyMeterTier tier;

	public FemboyMeterBlock(class_4970.class_2251 settings) {
		this(FemboyMeterTier.ADVANCED, settings);
	}

	public FemboyMeterBlock(FemboyMeterTier tier, class_4970.class_2251 settings) {
		super(settings);
		this.tier = tier;
		// The default state starts unlit with power 0, and the block entity rewrites both values
		// as a scan moves through its phases.
		this.method_9590(this.field_10647.method_11664().method_11657(LIT, false).method_11657(POWER, 0));
	}

	public FemboyMeterTier tier() {
		return this.tier;
	}

	public MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Both properties must be registered here, or the default-state setup and the block
		// entity's later with-calls on LIT and POWER would have no property to set.
		builder.method_11667(LIT, POWER);
	}

	@Nullable
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new FemboyMeterBlockEntity(pos, state);
	}

	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Nullable
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// A ticker is returned only when the requested type matches this mod's meter block-entity
		// type. It is handed out for both sides, and FemboyMeterBlockEntity.tick ignores calls
		// that are not on the server world.
		return method_31618(type, Femboy_macine.FEMBOY_METER_BLOCK_ENTITY, FemboyMeterBlockEntity::tick);
	}

	protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
		// The hologram is cleared before the default replacement handling runs, while the meter's
		// block entity can still be fetched at pos.
		class_2586 blockEntity = world.method_8321(pos);
		if (blockEntity instanceof FemboyMeterBlockEntity meterBlockEntity) {
			meterBlockEntity.clearHologram();
		}

		super.method_66388(state, world, pos, moved);
	}

	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		// Only a server player triggers the status report. The client side returns its own result
		// constant without touching the block entity, and a position without a meter block entity
		// returns a third constant.
		if (player instanceof class_3222 serverPlayer) {
			class_2586 blockEntity = world.method_8321(pos);
			if (blockEntity instanceof FemboyMeterBlockEntity meterBlockEntity) {
				meterBlockEntity.reportStatus(serverPlayer);
				return class_1269.field_21466;
			} else {
				return class_1269.field_5811;
			}
		} else {
			return class_1269.field_5812;
		}
	}

	protected boolean method_9506(class_2680 state) {
		return true;
	}

	protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		// Every direction gets the same level, the POWER property, which is set from the scan
		// percentage after a scan and reset to 0 in the other phases.
		return state.method_11654(POWER);
	}

	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
		return state.method_11654(POWER);
	}
}
