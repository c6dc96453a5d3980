/*
 * Runs a per-block scan cycle on the server: an idle meter picks the nearest eligible player,
 * scans while that player stays online and in range, then shows either a result or a cancel
 * message for a configured number of ticks before returning to idle. Each phase rewrites the
 * block's LIT and POWER properties and the text of a floating hologram entity that is tracked only
 * by UUID and respawned on demand. Scan statistics are saved and loaded with the block entity, but
 * the phase, timer and scanning player are not, so a reloaded meter always begins idle.
 */
package com.example.femboy;

import com.example.Femboy_macine;
import com.example.mixin.ArmorStandEntityAccessor;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

public class FemboyMeterBlockEntity extends class_2586 {
	/**
	 * Every hologram entity this class spawns gets this tag.
	 */
	public static final String HOLOGRAM_TAG = "femboy_macine_meter_hologram";
	@Nullable
	private UUID scanningPlayerUuid;
	@Nullable
	private UUID hologramUuid;
	private int phaseTicks;
	/**
	 * -1 means no result is being shown; finishScan sets it and finishVisuals resets it.
	 */
	private int resultPercent = -1;
	@Nullable
	private String resultSpecialKey;
	private Phase phase;
	/**
	 * Not persisted, so the first server tick after every load runs the LIT/POWER reset in
	 * serverTick once.
	 */
	private boolean initialized;
	/**
	 * The fields from here down are the persisted history used by reportStatus; method_11007
	 * writes them and method_11014 reads them back.
	 */
	private String lastScannedName;
	private int lastResultPercent;
	private int totalScans;
	private int bestPercent;
	@Nullable
	private String lastRareKey;

	public FemboyMeterBlockEntity(class_2338 pos, class_2680 state) {
		super(Femboy_macine.FEMBOY_METER_BLOCK_ENTITY, pos, state);
		this.phase = Phase.IDLE;
		this.lastScannedName = "";
		this.lastResultPercent = -1;
		this.bestPercent = -1;
	}

	/**
	 * The ticker is called on both sides, but all of the scan logic runs only for a server world.
	 */
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, FemboyMeterBlockEntity blockEntity) {
		if (world instanceof class_3218 serverWorld) {
			blockEntity.serverTick(serverWorld, pos, state);
		}
	}

	public void reportStatus(class_3222 player) {
		class_3218 world = player.method_51469();
		long tick = world.method_8503().method_3780();
		// The current server tick is passed to percentText for each percentage line below, and the
		// header names this meter's tier through its translation key.
		player.method_7353(class_2561.method_43469("text.femboy_macine.status.header", class_2561.method_43471(this.tier().translationKey())), false);
		player.method_7353(class_2561.method_43469("text.femboy_macine.status.total_scans", this.totalScans), false);
		// History is shown only after at least one finished scan with a stored non-negative
		// result; a freshly placed meter has 0 scans and -1 and gets the no-history line.
		if (this.totalScans > 0 && this.lastResultPercent >= 0) {
			player.method_7353(class_2561.method_43469("text.femboy_macine.status.last_player", this.lastScannedName), false);
			player.method_7353(class_2561.method_43469("text.femboy_macine.status.last_result", FemboyManager.percentText(this.lastResultPercent, tick), FemboyManager.titleText(this.lastResultPercent)), false);
			player.method_7353(class_2561.method_43469("text.femboy_macine.status.best_result", FemboyManager.percentText(this.bestPercent, tick)), false);
			if (this.lastRareKey != null) {
				player.method_7353(class_2561.method_43469("text.femboy_macine.status.last_rare", class_2561.method_43469(this.lastRareKey, FemboyManager.percentText(this.lastResultPercent, tick))), false);
			}

		} else {
			player.method_7353(class_2561.method_43471("text.femboy_macine.status.no_history"), false);
		}
	}

	public void clearHologram() {
		// Outside a server world nothing happens. On the server the UUID is forgotten even when no
		// matching entity was found.
		if (this.field_11863 instanceof class_3218 serverWorld) {
			class_1531 hologram = this.getHologram(serverWorld);
			if (hologram != null) {
				hologram.method_31472();
			}

			this.hologramUuid = null;
		}
	}

	public void method_11012() {
		// The hologram is removed along with the block entity so that no floating text outlives
		// the block.
		this.clearHologram();
		super.method_11012();
	}

	protected void method_11007(class_11372 view) {
		super.method_11007(view);
		view.method_71469("last_scanned_name", this.lastScannedName);
		view.method_71465("last_result_percent", this.lastResultPercent);
		view.method_71465("total_scans", this.totalScans);
		view.method_71465("best_percent", this.bestPercent);
		// The key is written only when present. Reading treats a missing or blank value as absent,
		// so null survives a save and load.
		if (this.lastRareKey != null) {
			view.method_71469("last_rare_key", this.lastRareKey);
		}

	}

	protected void method_11014(class_11368 view) {
		super.method_11014(view);
		this.lastScannedName = view.method_71428("last_scanned_name", "");
		this.lastResultPercent = view.method_71424("last_result_percent", -1);
		this.totalScans = view.method_71424("total_scans", 0);
		this.bestPercent = view.method_71424("best_percent", -1);
		// A missing key reads as an empty string, which the blank check below turns back into
		// null.
		this.lastRareKey = view.method_71428("last_rare_key", "");
		if (this.lastRareKey != null && this.lastRareKey.isBlank()) {
			this.lastRareKey = null;
		}
	}

	private void serverTick(class_3218 world, class_2338 pos, class_2680 state) {
		if (!this.initialized) {
			this.initialized = true;
			// A saved LIT or POWER value may belong to a scan that was in progress, and that
			// scan's phase was not saved. It is reset with flag 3 so that neighbours also see the
			// power drop.
			if (state.method_11654(FemboyMeterBlock.LIT) || state.method_11654(FemboyMeterBlock.POWER) != 0) {
				world.method_8652(pos, state.method_11657(FemboyMeterBlock.LIT, false).method_11657(FemboyMeterBlock.POWER, 0), 3);
			}
		}

		switch (this.phase) {
			case IDLE -> this.tickIdle(world, pos, state);
			case SCANNING -> this.tickScanning(world, pos, state);
			case RESULT -> this.tickResult(world, pos, state);
			case CANCELLED -> this.tickCancelled(world, pos, state);
		}

	}

	private void tickIdle(class_3218 world, class_2338 pos, class_2680 state) {
		// Called on every idle tick so that any hologram left from an earlier phase is removed.
		// With no stored UUID this returns at once.
		this.clearHologram();
		// While the feature is disabled for this world, the meter is forced dark and unpowered and
		// never starts a scan.
		if (!FemboyManager.isEnabledInWorld(world)) {
			if (state.method_11654(FemboyMeterBlock.LIT) || state.method_11654(FemboyMeterBlock.POWER) != 0) {
				world.method_8652(pos, state.method_11657(FemboyMeterBlock.LIT, false).method_11657(FemboyMeterBlock.POWER, 0), 2);
			}

		} else {
			class_3222 player = this.findNearestPlayer(world, pos);
			// Only one player is scanned at a time. The nearest in-range candidate must also pass
			// canStartScan, and if it fails, no farther player is tried that tick.
			if (player != null && FemboyManager.canStartScan(player)) {
				this.startScan(world, pos, state, player);
			}

		}
	}

	private void tickScanning(class_3218 world, class_2338 pos, class_2680 state) {
		class_3222 player = this.getScanningPlayer(world);
		// The scan continues only while the player is still in the server's player list and within
		// range on every tick. A logout or a step out of range cancels it.
		if (player != null && this.isPlayerInRange(player, pos)) {
			++this.phaseTicks;
			// The scanning text advances one step every 12 ticks: ticks 1 to 11 give step 0 and 12
			// to 23 give step 1.
			this.updateHologram(world, FemboyManager.scanningText(this.phaseTicks / 12));
			if (this.phaseTicks % 6 == 0) {
				world.method_65096(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 1.15, pos.method_10260() + 0.5, 3, 0.22, 0.18, 0.22, 0.0);
				world.method_65096(class_2398.field_11201, pos.method_10263() + 0.5, pos.method_10264() + 1.3, pos.method_10260() + 0.5, 1, 0.18, 0.08, 0.18, 0.0);
			}

			// With a zero config offset, an ADVANCED meter (base 40) finishes on the 40th scanning
			// tick. The ULTIMATE meter (base 28) finishes sooner.
			if (this.phaseTicks >= this.tier().scanDurationTicks()) {
				this.finishScan(world, pos, state, player);
			}

		} else {
			this.cancelScan(world, pos, state);
		}
	}

	private void tickResult(class_3218 world, class_2338 pos, class_2680 state) {
		++this.phaseTicks;
		// The result text is rebuilt every tick with the current server tick, so the hologram
		// keeps in step with however resultText uses that tick.
		this.updateHologram(world, FemboyManager.resultText(this.resultPercent, this.resultSpecialKey, world.method_8503().method_3780()));
		if (this.phaseTicks % 10 == 0) {
			world.method_65096(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 1.32, pos.method_10260() + 0.5, 2, 0.2, 0.15, 0.2, 0.0);
		}

		if (this.phaseTicks >= this.tier().resultDurationTicks()) {
			this.finishVisuals(world, pos, state);
		}

	}

	private void tickCancelled(class_3218 world, class_2338 pos, class_2680 state) {
		++this.phaseTicks;
		this.updateHologram(world, FemboyManager.cancelText());
		if (this.phaseTicks >= this.tier().cancelDurationTicks()) {
			this.finishVisuals(world, pos, state);
		}

	}

	private void startScan(class_3218 world, class_2338 pos, class_2680 state, class_3222 player) {
		// A new scan clears any previous result and lights the block while keeping power at 0
		// until the scan completes. ULTIMATE meters play the start sound at a higher pitch.
		this.scanningPlayerUuid = player.method_5667();
		this.phase = Phase.SCANNING;
		this.phaseTicks = 0;
		this.resultPercent = -1;
		this.resultSpecialKey = null;
		world.method_8652(pos, state.method_11657(FemboyMeterBlock.LIT, true).method_11657(FemboyMeterBlock.POWER, 0), 2);
		this.updateHologram(world, FemboyManager.scanningText(0));
		world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.8F, this.tier() == FemboyMeterTier.ULTIMATE ? 1.4F : 1.25F);
		world.method_65096(class_2398.field_29642, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 8, 0.22, 0.15, 0.22, 0.02);
	}

	private void finishScan(class_3218 world, class_2338 pos, class_2680 state, class_3222 player) {
		// Both the shown result and the saved history are filled from the single outcome.
		// method_5431 marks the block entity changed so that the new statistics are saved.
		FemboyManager.ScanOutcome outcome = FemboyManager.finishScan(player);
		this.resultPercent = outcome.percent();
		this.resultSpecialKey = outcome.specialMessageKey();
		this.lastResultPercent = outcome.percent();
		this.lastScannedName = player.method_5820();
		this.lastRareKey = outcome.specialMessageKey();
		++this.totalScans;
		// bestPercent starts at -1, so the first finished scan always sets it.
		this.bestPercent = Math.max(this.bestPercent, outcome.percent());
		this.method_5431();
		this.phase = Phase.RESULT;
		this.phaseTicks = 0;
		// The percentage is clamped to 0 to 100 only for the redstone mapping, so an outcome of
		// 130 maps as 100 while the stored statistics keep 130. With redstone output disabled in
		// the config the power is 0.
		int redstone = FemboyConfig.get().enableRedstoneOutput ? FemboyManager.redstonePower(class_3532.method_15340(outcome.percent(), 0, 100)) : 0;
		// Flag 3 also notifies neighbours, so redstone consumers react to the new POWER value.
		world.method_8652(pos, state.method_11657(FemboyMeterBlock.LIT, true).method_11657(FemboyMeterBlock.POWER, redstone), 3);
		this.updateHologram(world, FemboyManager.resultText(outcome.percent(), outcome.specialMessageKey(), world.method_8503().method_3780()));
		world.method_8396(null, pos, class_3417.field_23116, class_3419.field_15245, 0.6F, outcome.rare() ? 1.35F : 1.15F);
		world.method_65096(outcome.rare() ? class_2398.field_11248 : class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 1.25, pos.method_10260() + 0.5, 10, 0.28, 0.18, 0.28, 0.03);
		this.scanningPlayerUuid = null;
	}

	private void cancelScan(class_3218 world, class_2338 pos, class_2680 state) {
		this.phase = Phase.CANCELLED;
		this.phaseTicks = 0;
		this.scanningPlayerUuid = null;
		// The block stays lit with power 0 while the cancel message is displayed.
		world.method_8652(pos, state.method_11657(FemboyMeterBlock.LIT, true).method_11657(FemboyMeterBlock.POWER, 0), 2);
		this.updateHologram(world, FemboyManager.cancelText());
		world.method_8396(null, pos, class_3417.field_19199, class_3419.field_15245, 0.7F, 0.85F);
	}

	private void finishVisuals(class_3218 world, class_2338 pos, class_2680 state) {
		// Returns every per-scan field to its idle value and drops the power back to 0 with
		// neighbour notification before removing the hologram.
		this.phase = Phase.IDLE;
		this.phaseTicks = 0;
		this.scanningPlayerUuid = null;
		this.resultPercent = -1;
		this.resultSpecialKey = null;
		world.method_8652(pos, state.method_11657(FemboyMeterBlock.LIT, false).method_11657(FemboyMeterBlock.POWER, 0), 3);
		this.clearHologram();
	}

	private void updateHologram(class_3218 world, class_2561 text) {
		// The hologram is fetched or respawned and moved back to 1.45 blocks above the block
		// centre on every update, so a displaced hologram returns to its place.
		class_1531 hologram = this.getOrCreateHologram(world);
		hologram.method_5665(text);
		hologram.method_5880(true);
		hologram.method_5808(this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 1.45, this.field_11867.method_10260() + 0.5, 0.0F, 0.0F);
	}

	private class_1531 getOrCreateHologram(class_3218 world) {
		class_1531 hologram = this.getHologram(world);
		if (hologram != null) {
			return hologram;
		} else {
			hologram = new class_1531(world, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 1.45, this.field_11867.method_10260() + 0.5);
			// A newly spawned hologram is configured, tagged and added to the world, and its UUID
			// becomes the only link that later lookups use to find it again.
			hologram.method_5875(true);
			hologram.method_5684(true);
			hologram.method_5803(true);
			hologram.method_5648(true);
			((ArmorStandEntityAccessor)hologram).femboyMacine$setMarker(true);
			hologram.method_5880(true);
			hologram.method_5780(HOLOGRAM_TAG);
			world.method_8649(hologram);
			this.hologramUuid = hologram.method_5667();
			return hologram;
		}
	}

	@Nullable
	private class_1531 getHologram(class_3218 world) {
		if (this.hologramUuid == null) {
			return null;
		} else {
			// If the UUID no longer resolves to an entity of the hologram type, the stale UUID is
			// dropped so that the next update spawns a new hologram.
			class_1297 entity = world.method_66347(this.hologramUuid);
			if (entity instanceof class_1531 hologram) {
				return hologram;
			} else {
				this.hologramUuid = null;
				return null;
			}
		}
	}

	@Nullable
	private class_3222 getScanningPlayer(class_3218 world) {
		// The lookup goes through the server's player list, so a player who has left resolves to
		// null and the scan is cancelled.
		return this.scanningPlayerUuid == null ? null : world.method_8503().method_3760().method_14602(this.scanningPlayerUuid);
	}

	@Nullable
	private class_3222 findNearestPlayer(class_3218 world, class_2338 pos) {
		class_243 center = class_243.method_24953(pos);
		// Players are filtered by method_7325 and by range, then the one with the smallest squared
		// distance to the block centre is chosen. The result is null when none qualify.
		return world.method_18766((player) -> !player.method_7325() && this.isPlayerInRange(player, pos)).stream().min(Comparator.comparingDouble((player) -> player.method_5707(center))).orElse(null);
	}

	private boolean isPlayerInRange(class_3222 player, class_2338 pos) {
		double range = this.tier().scanRange();
		// Squared distances are compared: with range 2.0 and multiplier 1.0, a player counts as in
		// range when the squared distance to the block centre is at most 4.0.
		return player.method_5707(class_243.method_24953(pos)) <= range * range;
	}

	private FemboyMeterTier tier() {
		class_2680 state = this.method_11010();
		// Falls back to ADVANCED when the block entity's state does not belong to a
		// FemboyMeterBlock.
		if (state.method_26204() instanceof FemboyMeterBlock meterBlock) {
			return meterBlock.tier();
		} else {
			return FemboyMeterTier.ADVANCED;
		}
	}

	/**
	 * The phase is kept only in memory and every new instance starts at IDLE.
	 */
	private enum Phase {
		IDLE,
		SCANNING,
		RESULT,
		CANCELLED
	}
}
