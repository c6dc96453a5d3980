/*
 * Keeps per-player profiles, a global on/off flag and a set of disabled world keys as one saved
 * object, read and written through CODEC under the id in TYPE, with get fetching it through the
 * server. Readers go through getProfile, which falls back to FemboyProfile.EMPTY, so unknown
 * players need no null checks. Each per-player setter builds a new immutable profile and hands it
 * to setProfile, which drops empty profiles and calls method_80; the world and enabled toggles
 * call method_80 themselves after a change.
 */
package com.example.femboy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

public class FemboyPersistentState extends class_18 {
    /**
     * A malformed UUID key string makes UUID.fromString throw while decoding.
     */
    private static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
    /**
     * Read back into a HashSet, so duplicate entries collapse to one; the written order follows
     * set iteration.
     */
    private static final Codec<Set<String>> STRING_SET_CODEC = Codec.STRING.listOf()
            .xmap(HashSet::new, List::copyOf);
    /**
     * Every field has a default, so data missing "players", "enabled" or "disabled_worlds" decodes
     * to no profiles, enabled, and no disabled worlds.
     */
    private static final Codec<FemboyPersistentState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Codec.unboundedMap(UUID_CODEC, FemboyProfile.CODEC)
                            .optionalFieldOf("players", Map.of())
                            .forGetter(FemboyPersistentState::getProfiles),
                    Codec.BOOL.optionalFieldOf("enabled", true).forGetter(FemboyPersistentState::isEnabled),
                    STRING_SET_CODEC.optionalFieldOf("disabled_worlds", Set.of()).forGetter(FemboyPersistentState::getDisabledWorlds)
            )
            .apply(instance, (profiles, enabled, disabledWorlds) -> new FemboyPersistentState(profiles, enabled, disabledWorlds)));

    public static final class_10741<FemboyPersistentState> TYPE = new class_10741<>(
            "femboy_macine_data",
            FemboyPersistentState::new,
            CODEC,
            class_4284.field_19212
    );

    /**
     * Holds only non-empty profiles, because setProfile removes any player whose profile becomes
     * empty.
     */
    private final Map<UUID, FemboyProfile> profiles;
    private final Set<String> disabledWorlds;
    private boolean enabled;

    public FemboyPersistentState() {
        this(new HashMap<>(), true, new HashSet<>());
    }

    public FemboyPersistentState(Map<UUID, FemboyProfile> profiles, boolean enabled, Set<String> disabledWorlds) {
        // Copying into HashMap and HashSet matters because the codec defaults Map.of() and
        // Set.of() are immutable and later put, remove and add calls would fail on them.
        this.profiles = new HashMap<>(profiles);
        this.enabled = enabled;
        this.disabledWorlds = new HashSet<>(disabledWorlds);
    }

    public static FemboyPersistentState get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    public Map<UUID, FemboyProfile> getProfiles() {
        return profiles;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Set<String> getDisabledWorlds() {
        return disabledWorlds;
    }

    public void setEnabled(boolean enabled) {
        // An unchanged value skips method_80.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            method_80();
        }
    }

    public FemboyProfile getProfile(UUID playerUuid) {
        return profiles.getOrDefault(playerUuid, FemboyProfile.EMPTY);
    }

    public Optional<Integer> getForcedPercent(UUID playerUuid) {
        return getProfile(playerUuid).forcedPercent();
    }

    public Optional<Integer> getPresetPercent(UUID playerUuid) {
        return getProfile(playerUuid).presetPercent();
    }

    public Optional<Integer> getLastScannedPercent(UUID playerUuid) {
        return getProfile(playerUuid).lastScannedPercent();
    }

    public int getStyleCharge(UUID playerUuid) {
        return getProfile(playerUuid).styleCharge();
    }

    public void setForcedPercent(UUID playerUuid, int percent) {
        setProfile(playerUuid, getProfile(playerUuid).withForcedPercent(percent));
    }

    public void setPresetPercent(UUID playerUuid, int percent) {
        setProfile(playerUuid, getProfile(playerUuid).withPresetPercent(percent));
    }

    public void touchPlayerName(UUID playerUuid, String playerName) {
        setProfile(playerUuid, getProfile(playerUuid).withKnownName(playerName));
    }

    public void recordScan(UUID playerUuid, String playerName, int percent, boolean consumePreset) {
        setProfile(playerUuid, getProfile(playerUuid).recordScan(playerName, percent, consumePreset));
    }

    public void setLivePercent(UUID playerUuid, String playerName, int percent) {
        setProfile(playerUuid, getProfile(playerUuid).withKnownName(playerName).withLivePercent(percent));
    }

    /**
     * Returns false and writes nothing when the charge already matches.
     */
    public boolean setStyleCharge(UUID playerUuid, int charge) {
        FemboyProfile profile = getProfile(playerUuid);
        if (profile.styleCharge() == charge) {
            return false;
        }
        setProfile(playerUuid, profile.withStyleCharge(charge));
        return true;
    }

    /**
     * Forced and preset values go, while the name, scan history and charge stay, so the entry is
     * removed only if nothing else was recorded.
     */
    public void clearPlayer(UUID playerUuid) {
        FemboyProfile profile = getProfile(playerUuid).clearOverride();
        setProfile(playerUuid, profile);
    }

    /**
     * Leaves the enabled flag and disabled worlds untouched.
     */
    public void clearAll() {
        profiles.clear();
        method_80();
    }

    public boolean isWorldEnabled(class_3218 world) {
        return !disabledWorlds.contains(world.method_27983().method_29177().toString());
    }

    /**
     * Returns the world's new state: true if it was just re-enabled, false if just disabled.
     */
    public boolean toggleWorld(class_3218 world) {
        String worldKey = world.method_27983().method_29177().toString();
        boolean enabled;
        if (disabledWorlds.contains(worldKey)) {
            disabledWorlds.remove(worldKey);
            enabled = true;
        } else {
            disabledWorlds.add(worldKey);
            enabled = false;
        }
        method_80();
        return enabled;
    }

    /**
     * For example, touchPlayerName with a blank name on a player with no data yields an empty
     * profile, which is removed instead of stored.
     */
    private void setProfile(UUID playerUuid, FemboyProfile profile) {
        if (profile.isEmpty()) {
            profiles.remove(playerUuid);
        } else {
            profiles.put(playerUuid, profile);
        }
        method_80();
    }
}
