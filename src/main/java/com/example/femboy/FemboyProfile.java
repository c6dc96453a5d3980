/*
 * Holds one player's saved data as an immutable record: a name, optional forced, preset, last and
 * best percentages, a scan count and a style charge. The with- methods, recordScan and
 * clearOverride each return a changed copy that callers must store, and CODEC writes each field
 * under its own key.
 */
package com.example.femboy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public record FemboyProfile(
        String lastKnownName,
        Optional<Integer> forcedPercent,
        Optional<Integer> presetPercent,
        Optional<Integer> lastScannedPercent,
        Optional<Integer> bestPercent,
        int totalScans,
        int styleCharge
) {
    /**
     * All fields absent or zero, so isEmpty is true for it.
     */
    public static final FemboyProfile EMPTY = new FemboyProfile("", Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), 0, 0);

    /**
     * Empty Optionals are left out of the saved data and read back as empty; a missing name, scan
     * count or charge reads as "", 0 and 0.
     */
    public static final Codec<FemboyProfile> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Codec.STRING.optionalFieldOf("last_known_name", "").forGetter(FemboyProfile::lastKnownName),
                    Codec.INT.optionalFieldOf("forced_percent").forGetter(FemboyProfile::forcedPercent),
                    Codec.INT.optionalFieldOf("preset_percent").forGetter(FemboyProfile::presetPercent),
                    Codec.INT.optionalFieldOf("last_scanned_percent").forGetter(FemboyProfile::lastScannedPercent),
                    Codec.INT.optionalFieldOf("best_percent").forGetter(FemboyProfile::bestPercent),
                    Codec.INT.optionalFieldOf("total_scans", 0).forGetter(FemboyProfile::totalScans),
                    Codec.INT.optionalFieldOf("style_charge", 0).forGetter(FemboyProfile::styleCharge)
            )
            .apply(instance, FemboyProfile::new));

    public FemboyProfile withKnownName(String name) {
        return new FemboyProfile(name, this.forcedPercent, this.presetPercent, this.lastScannedPercent, this.bestPercent, this.totalScans, this.styleCharge);
    }

    /**
     * Setting a preset clears any forced percent, and withForcedPercent clears the preset, so
     * after either setter at most one of the two is set.
     */
    public FemboyProfile withPresetPercent(int percent) {
        return new FemboyProfile(this.lastKnownName, Optional.empty(), Optional.of(percent), this.lastScannedPercent, this.bestPercent, this.totalScans, this.styleCharge);
    }

    /**
     * Best only rises: with best 40, forcing 25 keeps best 40 and sets last to 25, while forcing
     * 70 sets both best and last to 70.
     */
    public FemboyProfile withForcedPercent(int percent) {
        Optional<Integer> best = this.bestPercent.isPresent()
                ? Optional.of(Math.max(this.bestPercent.get(), percent))
                : Optional.of(percent);
        return new FemboyProfile(this.lastKnownName, Optional.of(percent), Optional.empty(), Optional.of(percent), best, this.totalScans, this.styleCharge);
    }

    /**
     * Stores the given name and one more scan; the forced value is kept, and the preset is dropped
     * only when consumePreset is true.
     */
    public FemboyProfile recordScan(String playerName, int percent, boolean consumePreset) {
        Optional<Integer> best = this.bestPercent.isPresent()
                ? Optional.of(Math.max(this.bestPercent.get(), percent))
                : Optional.of(percent);
        return new FemboyProfile(
                playerName,
                this.forcedPercent,
                consumePreset ? Optional.empty() : this.presetPercent,
                Optional.of(percent),
                best,
                this.totalScans + 1,
                this.styleCharge
        );
    }

    /**
     * Updates last and best the same way as recordScan, but keeps the name, scan count and preset.
     */
    public FemboyProfile withLivePercent(int percent) {
        Optional<Integer> best = this.bestPercent.isPresent()
                ? Optional.of(Math.max(this.bestPercent.get(), percent))
                : Optional.of(percent);
        return new FemboyProfile(this.lastKnownName, this.forcedPercent, this.presetPercent, Optional.of(percent), best, this.totalScans, this.styleCharge);
    }

    public FemboyProfile withStyleCharge(int charge) {
        return new FemboyProfile(this.lastKnownName, this.forcedPercent, this.presetPercent, this.lastScannedPercent, this.bestPercent, this.totalScans, charge);
    }

    public FemboyProfile clearOverride() {
        return new FemboyProfile(this.lastKnownName, Optional.empty(), Optional.empty(), this.lastScannedPercent, this.bestPercent, this.totalScans, this.styleCharge);
    }

    /**
     * A name made only of whitespace counts as blank, and any non-zero count or charge, even a
     * negative one, makes the profile non-empty.
     */
    public boolean isEmpty() {
        return this.lastKnownName.isBlank()
                && this.forcedPercent.isEmpty()
                && this.presetPercent.isEmpty()
                && this.lastScannedPercent.isEmpty()
                && this.bestPercent.isEmpty()
                && this.totalScans == 0
                && this.styleCharge == 0;
    }
}
