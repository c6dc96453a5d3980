/*
 * Tests FemboyProfile and FemboyPersistentState as plain values, with no server. It covers how the
 * forced and preset overrides replace each other, how a scan updates the last reading, the best
 * reading and the count, and how both codecs write and read JSON. The constructor's seven fields
 * are name, forced, preset, last scanned, best, total scans and style charge, in the order the
 * codec test's keys show.
 */
package com.example.femboy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ProfileRulesTest {
    /**
     * A random id; the tests only rely on it being gone after clearing.
     */
    private static final UUID PLAYER = UUID.randomUUID();

    @Test
    void forcedAndPresetReplaceEachOtherAndBestOnlyRises() {
        // Setting forced after preset drops the preset, and the forced 40 also becomes the last
        // and best readings.
        FemboyProfile forced = FemboyProfile.EMPTY.withPresetPercent(90).withForcedPercent(40);
        assertEquals(new FemboyProfile("", Optional.of(40), Optional.empty(), Optional.of(40), Optional.of(40), 0, 0), forced);
        // Best only rises: 70 replaces 40, while 20 leaves it at 40.
        assertEquals(Optional.of(70), forced.withForcedPercent(70).bestPercent());
        assertEquals(Optional.of(40), forced.withForcedPercent(20).bestPercent());
        // A preset in turn drops forced but keeps the last and best readings.
        assertEquals(new FemboyProfile("", Optional.empty(), Optional.of(90), Optional.of(40), Optional.of(40), 0, 0), forced.withPresetPercent(90));
        // clearOverride removes both overrides and keeps the readings.
        assertEquals(new FemboyProfile("", Optional.empty(), Optional.empty(), Optional.of(40), Optional.of(40), 0, 0), forced.clearOverride());
    }

    @Test
    void recordScanCountsAndDropsThePresetOnlyWhenConsumed() {
        FemboyProfile profile = new FemboyProfile("old", Optional.of(10), Optional.of(80), Optional.empty(), Optional.of(50), 2, 3);
        // A consumed scan of 80 raises the count from 2 to 3, drops the preset, raises best from
        // 50 to 80, replaces the name and keeps forced 10.
        assertEquals(new FemboyProfile("Ann", Optional.of(10), Optional.empty(), Optional.of(80), Optional.of(80), 3, 3), profile.recordScan("Ann", 80, true));
        // An unconsumed scan of 30 keeps the preset and leaves best at 50, but the count still
        // rises to 3.
        assertEquals(new FemboyProfile("Ann", Optional.of(10), Optional.of(80), Optional.of(30), Optional.of(50), 3, 3), profile.recordScan("Ann", 30, false));
        // withLivePercent sets the last and best readings without counting a scan or changing the
        // name.
        assertEquals(new FemboyProfile("old", Optional.of(10), Optional.of(80), Optional.of(60), Optional.of(60), 2, 3), profile.withLivePercent(60));
    }

    @Test
    void codecLeavesOutEmptyValuesAndRoundTrips() {
        FemboyProfile profile = new FemboyProfile("Ann", Optional.empty(), Optional.of(80), Optional.of(55), Optional.of(70), 4, 2);
        // The empty forced_percent is left out of the JSON instead of being written as null.
        assertEquals(JsonParser.parseString("{\"last_known_name\":\"Ann\",\"preset_percent\":80,\"last_scanned_percent\":55,\"best_percent\":70,"
                + "\"total_scans\":4,\"style_charge\":2}"), FemboyProfile.CODEC.encode(profile));
        assertEquals(profile, FemboyProfile.CODEC.decode(FemboyProfile.CODEC.encode(profile)));
        // An empty object decodes to EMPTY, so every field has a default.
        assertEquals(FemboyProfile.EMPTY, FemboyProfile.CODEC.decode(JsonParser.parseString("{}")));
    }

    @Test
    void stateDropsProfilesThatHoldNothingAndRoundTripsThroughItsCodec() {
        UUID scanned = UUID.randomUUID();
        FemboyPersistentState state = new FemboyPersistentState();
        // The forced 40 leaves readings behind, so clearPlayer keeps this profile; PLAYER's preset
        // and blank name leave nothing, so clearPlayer drops that one.
        state.setForcedPercent(scanned, 40);
        state.clearPlayer(scanned);
        state.setPresetPercent(PLAYER, 10);
        state.touchPlayerName(PLAYER, " ");
        state.clearPlayer(PLAYER);
        assertEquals(Set.of(scanned), state.getProfiles().keySet());
        // Setting a charge of 0 on an absent profile returns false, while setting 5 returns true.
        assertFalse(state.setStyleCharge(PLAYER, 0));
        assertTrue(state.setStyleCharge(PLAYER, 5));
        state.setEnabled(false);
        // A codec round trip keeps the profiles and the enabled flag.
        FemboyPersistentState decoded = FemboyPersistentState.TYPE.codec().decode(FemboyPersistentState.TYPE.codec().encode(state));
        assertEquals(state.getProfiles(), decoded.getProfiles());
        assertFalse(decoded.isEnabled());
        // Missing fields decode to their defaults, which are no profiles and enabled, and the
        // repeated world name collapses into one entry.
        FemboyPersistentState defaults = FemboyPersistentState.TYPE.codec().decode(JsonParser.parseString("{\"disabled_worlds\": [\"a\", \"a\"]}"));
        assertEquals(Map.of(), defaults.getProfiles());
        assertTrue(defaults.isEnabled());
        assertEquals(Set.of("a"), defaults.getDisabledWorlds());
    }
}
