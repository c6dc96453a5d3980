/*
 * Pairs each meter tier's fixed base values with the live config, which is read again on every
 * call. Scan duration has a floor of 10 ticks, and result and cancel timings come entirely from
 * the config.
 */
package com.example.femboy;

public enum FemboyMeterTier {
	BASIC("basic_femboy_meter", 2.0, 52),
	ADVANCED("femboy_meter", 2.0, 40),
	ULTIMATE("ultimate_femboy_meter", 3.0, 28);

	private final String path;
	private final double baseRange;
	private final int baseScanDuration;

	FemboyMeterTier(String path, double baseRange, int baseScanDuration) {
		this.path = path;
		this.baseRange = baseRange;
		this.baseScanDuration = baseScanDuration;
	}

	public String path() {
		return this.path;
	}

	public double scanRange() {
		return this.baseRange * FemboyConfig.get().rangeMultiplier;
	}

	public int scanDurationTicks() {
		// For example, ULTIMATE (28) with an offset of -25 gives max(10, 3), which is 10 ticks.
		return Math.max(10, this.baseScanDuration + FemboyConfig.get().scanDurationOffsetTicks);
	}

	public int resultDurationTicks() {
		return FemboyConfig.get().resultDisplayTicks;
	}

	public int cancelDurationTicks() {
		return FemboyConfig.get().cancelDisplayTicks;
	}

	public String translationKey() {
		return "block.femboy_macine." + this.path;
	}
}
