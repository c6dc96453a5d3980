/*
 * Gives each player a stored percentage through a timed scan, shows it as a tab-list team prefix,
 * a floating armor-stand label and a chat badge, and registers the /femboy command tree. register
 * hooks four server events: command registration, the end of every tick, server stopping and chat
 * decoration. A scan takes its value from a one-shot preset, else a forced value, else
 * calculateAutomaticPercent, with a configurable chance of a rare result above the normal range.
 * FemboyPersistentState holds profiles and the global and per-world enable flags; the two static
 * maps hold only per-session data, scan cooldowns and label entity references. tickServer re-syncs
 * every online player's display each tick, so commands mostly write the state and call
 * syncPlayerDisplay or clearPlayerDisplay.
 */
package com.example.femboy;

import com.example.Femboy_macine;
import com.example.mixin.ArmorStandEntityAccessor;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageDecoratorEvent;
import net.minecraft.class_11560;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1451;
import net.minecraft.class_1493;
import net.minecraft.class_1531;
import net.minecraft.class_167;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_268;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Static-only holder; the private constructor keeps it from being instantiated, and all state
 * lives in the two maps below or in FemboyPersistentState.
 */
public final class FemboyManager {
	/**
	 * Marks teams created by syncPlayerTeam; both team methods delete a team only when its name
	 * starts with this prefix.
	 */
	private static final String TEAM_PREFIX = "femboy_";
	/**
	 * Added to every label armor stand so cleanupTaggedDisplays can find labels by tag even when
	 * PLAYER_LABELS no longer references them.
	 */
	private static final String PLAYER_LABEL_TAG = "femboy_macine_player_label";
	/**
	 * Ceiling for style charge; because the charge is added directly to the automatic percent, it
	 * can raise that value by at most 24 points.
	 */
	private static final int STYLE_CHARGE_MAX = 24;
	/**
	 * Player UUID to the tick at which that player's next scan may start. A missing entry reads as
	 * 0, so a player who has never scanned this session can always start. Held in memory only and
	 * cleared on tick 1.
	 */
	private static final Map<UUID, Integer> NEXT_SCAN_TICK = new HashMap<>();
	/**
	 * Player UUID to the UUID and world key of that player's label entity; lookups re-check the
	 * entity and drop entries whose world or entity is gone.
	 */
	private static final Map<UUID, PlayerLabelRef> PLAYER_LABELS = new HashMap<>();

	private FemboyManager() {
	}

	/**
	 * Expected to run once during initialization; registering twice would add the command tree,
	 * tick handler and decorator twice.
	 */
	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommands(dispatcher));
		ServerTickEvents.END_SERVER_TICK.register(FemboyManager::tickServer);
		// Labels and holograms are removed while their chunks are still loaded, so none is saved
		ServerLifecycleEvents.SERVER_STOPPING.register(FemboyManager::cleanupTaggedDisplays);
		// Content phase, so the badge is added to the message content itself.
		ServerMessageDecoratorEvent.EVENT.register(
				ServerMessageDecoratorEvent.CONTENT_PHASE,
				(sender, message) -> decorateChatMessage(sender, message)
		);
	}

	/**
	 * True only when a server is reachable, the feature is on globally and in the player's world,
	 * and the current tick has reached the stored cooldown tick. Example: cooldown tick 1200,
	 * current tick 1199 gives false; at 1200 it gives true.
	 */
	public static boolean canStartScan(class_3222 player) {
		MinecraftServer server = server(player);
		return server != null && isEnabledInWorld(player.method_51469()) && server.method_3780() >= NEXT_SCAN_TICK.getOrDefault(player.method_5667(), 0);
	}

	public static boolean isEnabledInWorld(class_3218 world) {
		FemboyPersistentState state = FemboyPersistentState.get(world.method_8503());
		return state.isEnabled() && state.isWorldEnabled(world);
	}

	/**
	 * Completes a scan: chooses the value, records it, starts the cooldown, refreshes displays,
	 * grants advancements and sends the result to the player. Returns the outcome so the caller
	 * can use percent and rarity.
	 */
	public static ScanOutcome finishScan(class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			// Without a server nothing is recorded and no cooldown starts; callers get a plain 0
			// result.
			return new ScanOutcome(0, titleKey(0), null, false);
		}

		FemboyPersistentState state = FemboyPersistentState.get(server);
		state.touchPlayerName(player.method_5667(), playerName(player));
		FemboyProfile profile = state.getProfile(player.method_5667());
		ScanOutcome outcome;
		boolean consumePreset = false;

		// Preset wins over forced and is consumed by recordScan below, so it applies to a single
		// scan; a forced value stays in effect for every scan until reset.
		if (profile.presetPercent().isPresent()) {
			outcome = normalOutcome(profile.presetPercent().get());
			consumePreset = true;
		} else if (profile.forcedPercent().isPresent()) {
			outcome = normalOutcome(profile.forcedPercent().get());
		} else {
			outcome = automaticOutcome(player);
		}

		state.recordScan(player.method_5667(), playerName(player), outcome.percent(), consumePreset);
		// The cooldown counts from the finishing tick, e.g. finishing at tick 1000 with
		// scanCooldownTicks 200 blocks new scans until tick 1200.
		NEXT_SCAN_TICK.put(player.method_5667(), server.method_3780() + FemboyConfig.get().scanCooldownTicks);
		// Must follow recordScan, because syncPlayerDisplay reads the last scanned percent from
		// the state.
		syncPlayerDisplay(player);
		// The profile is fetched again after recordScan rather than reusing the one read above, so
		// totalScans is read from the state as it stands after this scan is recorded.
		grantScanAdvancements(player, state.getProfile(player.method_5667()), outcome);
		player.method_7353(class_2561.method_43469("text.femboy_macine.analysis.completed", percentText(outcome.percent(), server.method_3780()), titleText(outcome.percent()), descriptionText(outcome.percent()).method_27692(class_124.field_1080)), false);
		// Only rare outcomes from automaticOutcome carry a message key, so forced and preset scans
		// never send this second line.
		if (outcome.specialMessageKey() != null) {
			player.method_7353(class_2561.method_43469(outcome.specialMessageKey(), percentText(outcome.percent(), server.method_3780())), false);
		}
		return outcome;
	}

	public static class_2561 cancelText() {
		return class_2561.method_43471("text.femboy_macine.scan.cancelled").method_27692(class_124.field_1061);
	}

	/**
	 * With configured messages, the step picks one in rotation; floorMod keeps the index in range
	 * for any step, e.g. step 7 with 3 messages picks index 1 and step -1 picks index 2.
	 */
	public static class_2561 scanningText(int animationStep) {
		List<String> configured = FemboyConfig.get().customScanMessages;
		if (!configured.isEmpty()) {
			return class_2561.method_43470(configured.get(Math.floorMod(animationStep, configured.size()))).method_27692(class_124.field_1076);
		}
		return class_2561.method_43471("text.femboy_macine.scan.scanning").method_27692(class_124.field_1076);
	}

	/**
	 * Only the first configured ready message is ever used; the rest of the list is ignored here.
	 */
	public static class_2561 readyText() {
		List<String> configured = FemboyConfig.get().customReadyMessages;
		if (!configured.isEmpty()) {
			return class_2561.method_43470(configured.get(0)).method_27692(class_124.field_1054);
		}
		return class_2561.method_43471("text.femboy_macine.scan.ready").method_27692(class_124.field_1054);
	}

	/**
	 * A non-null message key selects the rare templates, otherwise the normal ones. A configured
	 * template is picked by percent modulo list size, so the same percent always shows the same
	 * template, e.g. 42 with 4 templates uses index 2.
	 */
	public static class_2561 resultText(int percent, @Nullable String specialMessageKey, long tick) {
		if (specialMessageKey != null) {
			List<String> configured = FemboyConfig.get().customRareTemplates;
			if (!configured.isEmpty()) {
				return configuredTemplate(configured.get(Math.floorMod(percent, configured.size())), percent, tick);
			}
			return class_2561.method_43469(specialMessageKey, percentText(percent, tick));
		}

		List<String> configured = FemboyConfig.get().customResultTemplates;
		if (!configured.isEmpty()) {
			return configuredTemplate(configured.get(Math.floorMod(percent, configured.size())), percent, tick);
		}
		return class_2561.method_43469("text.femboy_macine.scan.result", percentText(percent, tick));
	}

	public static class_5250 titleText(int percent) {
		return class_2561.method_43471(titleKey(percent));
	}

	/**
	 * Maps a percent to four power levels in quarter bands: 0–25 gives 4, 26–50 gives 8, 51–75
	 * gives 12, anything above gives 15, including rare values over 100.
	 */
	public static int redstonePower(int percent) {
		if (percent <= 25) {
			return 4;
		}
		if (percent <= 50) {
			return 8;
		}
		if (percent <= 75) {
			return 12;
		}
		return 15;
	}

	/**
	 * Brings the team prefix and floating label in line with the stored last scanned percent and
	 * the current config. Players with no scan, or in a disabled world, have both removed, so
	 * calling this is correct in every state.
	 */
	public static void syncPlayerDisplay(class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			return;
		}

		if (!isEnabledInWorld(player.method_51469())) {
			clearPlayerDisplay(player);
			return;
		}

		Optional<Integer> scanned = FemboyPersistentState.get(server).getLastScannedPercent(player.method_5667());
		if (scanned.isEmpty()) {
			clearPlayerDisplay(player);
			return;
		}

		int percent = scanned.get();
		long tick = server.method_3780();
		// Each display is toggled separately; disabling one in config removes it on the next sync
		// while the other remains.
		if (FemboyConfig.get().enableTabPrefix) {
			syncPlayerTeam(player, percent, tick);
		} else {
			clearPlayerTeam(player, server.method_3845());
		}

		if (FemboyConfig.get().enableFloatingLabel) {
			syncPlayerLabel(player, percent, tick);
		} else {
			removePlayerLabel(server, player.method_5667());
		}
	}

	/**
	 * Removes both displays without touching stored data, so a later sync can rebuild them from
	 * the state.
	 */
	public static void clearPlayerDisplay(class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			return;
		}
		clearPlayerTeam(player, server.method_3845());
		removePlayerLabel(server, player.method_5667());
	}

	/**
	 * Builds /femboy: self, check and top are open to all sources; every other branch is gated by
	 * isAdmin. Percent arguments are limited to 0–100, so only rare scans can produce values above
	 * 100. Each handler returns 1 on success and 0 when it bails out.
	 */
	private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(class_2170.method_9247("femboy")
				.then(class_2170.method_9247("self")
						.executes(context -> showSelf(context.getSource())))
				.then(class_2170.method_9247("check")
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes(context -> showCheck(context.getSource(), class_2186.method_9315(context, "player")))))
				.then(class_2170.method_9247("top")
						.executes(context -> showTop(context.getSource())))
				.then(class_2170.method_9247("set")
						.requires(FemboyManager::isAdmin)
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.then(class_2170.method_9244("percent", IntegerArgumentType.integer(0, 100))
										.executes(context -> setForcedValue(
												context.getSource(),
												class_2186.method_9315(context, "player"),
												IntegerArgumentType.getInteger(context, "percent")
										)))))
				.then(class_2170.method_9247("preset")
						.requires(FemboyManager::isAdmin)
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.then(class_2170.method_9244("percent", IntegerArgumentType.integer(0, 100))
										.executes(context -> setPresetValue(
												context.getSource(),
												class_2186.method_9315(context, "player"),
												IntegerArgumentType.getInteger(context, "percent")
										)))))
				.then(class_2170.method_9247("reset")
						.requires(FemboyManager::isAdmin)
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes(context -> resetPlayer(context.getSource(), class_2186.method_9315(context, "player")))))
				.then(class_2170.method_9247("random")
						.requires(FemboyManager::isAdmin)
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes(context -> randomizePlayer(context.getSource(), class_2186.method_9315(context, "player")))))
				.then(class_2170.method_9247("resetall")
						.requires(FemboyManager::isAdmin)
						.executes(context -> resetAll(context.getSource())))
				.then(class_2170.method_9247("toggle")
						.requires(FemboyManager::isAdmin)
						.executes(context -> toggle(context.getSource())))
				.then(class_2170.method_9247("worldtoggle")
						.requires(FemboyManager::isAdmin)
						.executes(context -> toggleWorld(context.getSource())))
				.then(class_2170.method_9247("reloadconfig")
						.requires(FemboyManager::isAdmin)
						.executes(context -> reloadConfig(context.getSource()))));
	}

	/**
	 * Console and other non-player sources have no self to check and get an error reply instead.
	 */
	private static int showSelf(class_2168 source) {
		if (source.method_44023() == null) {
			source.method_9213(class_2561.method_43471("text.femboy_macine.command.player_only"));
			return 0;
		}
		return showCheck(source, source.method_44023());
	}

	/**
	 * Shows a value without scanning or recording anything.
	 */
	private static int showCheck(class_2168 source, class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			return 0;
		}

		FemboyPersistentState state = FemboyPersistentState.get(server);
		FemboyProfile profile = state.getProfile(player.method_5667());
		// Preview order is last scan, then forced value, then a live calculation, so an unscanned
		// player still sees a number that changes with their gear and surroundings.
		int previewPercent = profile.lastScannedPercent().orElseGet(() -> profile.forcedPercent().orElseGet(() -> calculateAutomaticPercent(player)));
		source.method_9226(() -> class_2561.method_43469(
				"text.femboy_macine.command.check",
				playerName(player),
				percentText(previewPercent, server.method_3780()),
				titleText(previewPercent),
				modeText(profile)
		), false);
		return 1;
	}

	/**
	 * Lists scanned players by last percent, highest first.
	 */
	private static int showTop(class_2168 source) {
		MinecraftServer server = source.method_9211();
		List<Map.Entry<UUID, FemboyProfile>> ranked = new ArrayList<>(FemboyPersistentState.get(server).getProfiles().entrySet());
		// Players who were never scanned are dropped, so the -1 fallback in the comparator below
		// is never actually used.
		ranked.removeIf(entry -> entry.getValue().lastScannedPercent().isEmpty());
		// Descending percent, ties broken by stored name ignoring case; e.g. 80 "bob", 80 "Alice",
		// 95 "carl" orders as carl, Alice, bob.
		ranked.sort(Comparator
				.comparingInt((Map.Entry<UUID, FemboyProfile> entry) -> entry.getValue().lastScannedPercent().orElse(-1))
				.reversed()
				.thenComparing(entry -> entry.getValue().lastKnownName(), String.CASE_INSENSITIVE_ORDER));

		// The list is capped at leaderboardSize; when no one has scanned, a separate empty message
		// is sent instead of a bare header.
		int limit = Math.min(FemboyConfig.get().leaderboardSize, ranked.size());
		if (limit == 0) {
			source.method_9226(() -> class_2561.method_43471("text.femboy_macine.command.top.empty"), false);
			return 1;
		}

		source.method_9226(() -> class_2561.method_43471("text.femboy_macine.command.top.header"), false);
		for (int index = 0; index < limit; index++) {
			Map.Entry<UUID, FemboyProfile> entry = ranked.get(index);
			FemboyProfile profile = entry.getValue();
			int percent = profile.lastScannedPercent().orElse(0);
			// A blank stored name falls back to the first 8 characters of the UUID string, which
			// is the first hex group.
			String name = profile.lastKnownName().isBlank() ? entry.getKey().toString().substring(0, 8) : profile.lastKnownName();
			int rank = index + 1;
			source.method_9226(() -> class_2561.method_43469("text.femboy_macine.command.top.line", rank, name, percentText(percent, server.method_3780()), titleText(percent)), false);
		}
		return 1;
	}

	/**
	 * Stores a forced percent that every later non-preset scan and the preview will use; the name
	 * is refreshed first so leaderboards show the current name.
	 */
	private static int setForcedValue(class_2168 source, class_3222 player, int percent) {
		MinecraftServer server = server(player);
		if (server == null) {
			return 0;
		}

		FemboyPersistentState state = FemboyPersistentState.get(server);
		state.touchPlayerName(player.method_5667(), playerName(player));
		state.setForcedPercent(player.method_5667(), percent);
		syncPlayerDisplay(player);
		// The true argument also reports the change to other operators, as for the other admin
		// commands.
		source.method_9226(() -> class_2561.method_43469("text.femboy_macine.command.set", playerName(player), percentText(percent, server.method_3780())), true);
		return 1;
	}

	/**
	 * The preset is used by the next scan only and does not change the last scanned value, so no
	 * display sync is needed here.
	 */
	private static int setPresetValue(class_2168 source, class_3222 player, int percent) {
		MinecraftServer server = server(player);
		if (server == null) {
			return 0;
		}

		FemboyPersistentState state = FemboyPersistentState.get(server);
		state.touchPlayerName(player.method_5667(), playerName(player));
		state.setPresetPercent(player.method_5667(), percent);
		source.method_9226(() -> class_2561.method_43469("text.femboy_macine.command.preset", playerName(player), percentText(percent, server.method_3780())), true);
		return 1;
	}

	/**
	 * Clears the stored profile data and removes both displays at once instead of waiting for the
	 * next tick.
	 */
	private static int resetPlayer(class_2168 source, class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			return 0;
		}

		FemboyPersistentState.get(server).clearPlayer(player.method_5667());
		clearPlayerDisplay(player);
		source.method_9226(() -> class_2561.method_43469("text.femboy_macine.command.reset", playerName(player)), true);
		return 1;
	}

	/**
	 * Picks a random value from the player's random source and stores it as forced, so it persists
	 * like /femboy set rather than lasting one scan.
	 */
	private static int randomizePlayer(class_2168 source, class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			return 0;
		}

		int percent = player.method_59922().method_39332(0, 100);
		FemboyPersistentState state = FemboyPersistentState.get(server);
		state.touchPlayerName(player.method_5667(), playerName(player));
		state.setForcedPercent(player.method_5667(), percent);
		syncPlayerDisplay(player);
		source.method_9226(() -> class_2561.method_43469("text.femboy_macine.command.random", playerName(player), percentText(percent, server.method_3780())), true);
		return 1;
	}

	/**
	 * Clears every stored profile and the displays of online players; offline players' labels are
	 * removed by the tick loop once their UUID is absent from the online set.
	 */
	private static int resetAll(class_2168 source) {
		MinecraftServer server = source.method_9211();
		FemboyPersistentState.get(server).clearAll();
		for (class_3222 player : server.method_3760().method_14571()) {
			clearPlayerDisplay(player);
		}
		source.method_9226(() -> class_2561.method_43471("text.femboy_macine.command.resetall"), true);
		return 1;
	}

	/**
	 * Flips the global switch and applies it to all online players right away rather than waiting
	 * for the tick handler.
	 */
	private static int toggle(class_2168 source) {
		MinecraftServer server = source.method_9211();
		FemboyPersistentState state = FemboyPersistentState.get(server);
		boolean enabled = !state.isEnabled();
		state.setEnabled(enabled);
		for (class_3222 player : server.method_3760().method_14571()) {
			if (enabled) {
				syncPlayerDisplay(player);
			} else {
				clearPlayerDisplay(player);
			}
		}
		source.method_9226(() -> class_2561.method_43471(enabled ? "text.femboy_macine.command.toggle.on" : "text.femboy_macine.command.toggle.off"), true);
		return 1;
	}

	/**
	 * Toggles the world the command source is in; the state call returns the new setting.
	 */
	private static int toggleWorld(class_2168 source) {
		class_3218 world = source.method_9225();
		boolean enabled = FemboyPersistentState.get(source.method_9211()).toggleWorld(world);
		// Only disabling needs immediate work; when re-enabled, the tick loop rebuilds displays
		// for players with a scan.
		if (!enabled) {
			for (class_3222 player : world.method_18456()) {
				clearPlayerDisplay(player);
			}
		}
		source.method_9226(() -> class_2561.method_43469(enabled ? "text.femboy_macine.command.worldtoggle.on" : "text.femboy_macine.command.worldtoggle.off", world.method_27983().method_29177().toString()), true);
		return 1;
	}

	/**
	 * Reloads config from disk; displays pick up changed flags on the next tick, since every tick
	 * re-syncs them.
	 */
	private static int reloadConfig(class_2168 source) {
		FemboyConfig.reload();
		source.method_9226(() -> class_2561.method_43469("text.femboy_macine.command.reloadconfig", FemboyConfig.path().toString()), true);
		return 1;
	}

	private static void tickServer(MinecraftServer server) {
		// Remove labels and holograms left over from a previous session, and that session's scan
		// cooldowns, whose ticks were counted by an earlier server
		if (server.method_3780() == 1) {
			cleanupTaggedDisplays(server);
			NEXT_SCAN_TICK.clear();
		}

		// The global switch is read once per tick; when it is off every online player is treated
		// as unscanned and cleared.
		FemboyPersistentState state = FemboyPersistentState.get(server);
		boolean enabled = state.isEnabled();
		Set<UUID> onlinePlayers = new HashSet<>();
		for (class_3222 player : server.method_3760().method_14571()) {
			onlinePlayers.add(player.method_5667());
			// Runs for every online player before the display check, so style charge moves even
			// for players without a scan.
			updateStyleCharge(server, player);
			Optional<Integer> percent = enabled ? state.getLastScannedPercent(player.method_5667()) : Optional.empty();
			if (percent.isEmpty()) {
				clearPlayerDisplay(player);
				continue;
			}

			syncPlayerDisplay(player);
			// Rainbow particles are spawned every 10 ticks and the sound every 40, and only for
			// values of at least 100, which includes rare scans.
			if (percent.get() >= 100 && FemboyConfig.get().enableRainbowParticles && server.method_3780() % 10 == 0) {
				class_3218 world = player.method_51469();
				world.method_65096(class_2398.field_11207, player.method_23317(), player.method_23323(0.75), player.method_23321(), 4, 0.25, 0.45, 0.25, 0.01);
				if (server.method_3780() % 40 == 0) {
					world.method_8396(null, player.method_24515(), class_3417.field_43154, class_3419.field_15248, 0.15f, 1.4f);
				}
			}
			// Checked every 40 ticks and applied for 120 ticks, so the effect stays on
			// continuously while the item is worn, without resetting every tick.
			if (FemboyGear.isFemboySocks(player.method_6118(class_1304.field_6166).method_7909()) && server.method_3780() % 40 == 0) {
				player.method_6092(new class_1293(class_1294.field_5924, 120, 0, true, false, true));
			}
		}

		// Run after the loop so the online set is complete.
		removeOfflineLabels(server, onlinePlayers);
	}

	/**
	 * Style charge rises by 1 every 40 ticks while either hand holds a matching item, up to 24,
	 * and otherwise falls by 1 every 80 ticks down to 0. Example: holding for 400 ticks from 0
	 * gives 10; letting go then takes 800 ticks to return to 0.
	 */
	private static void updateStyleCharge(MinecraftServer server, class_3222 player) {
		FemboyPersistentState state = FemboyPersistentState.get(server);
		FemboyProfile profile = state.getProfile(player.method_5667());
		int currentCharge = profile.styleCharge();
		boolean holdingStyledItem = isStyleChargeItem(player.method_6047()) || isStyleChargeItem(player.method_6079());
		int newCharge = currentCharge;

		if (holdingStyledItem && server.method_3780() % 40 == 0) {
			newCharge = Math.min(STYLE_CHARGE_MAX, currentCharge + 1);
		} else if (!holdingStyledItem && currentCharge > 0 && server.method_3780() % 80 == 0) {
			newCharge = Math.max(0, currentCharge - 1);
		}

		// The rest of the method runs only when setStyleCharge returns true; when it returns false
		// nothing else is recomputed this tick.
		if (!state.setStyleCharge(player.method_5667(), newCharge)) {
			return;
		}

		// Only players whose displayed value comes from automatic scans get a live update; a
		// forced or preset value is left alone.
		if (profile.forcedPercent().isEmpty() && profile.presetPercent().isEmpty() && profile.lastScannedPercent().isPresent()) {
			int livePercent = calculateAutomaticPercent(player);
			state.setLivePercent(player.method_5667(), playerName(player), livePercent);
			syncPlayerDisplay(player);
		}
	}

	/**
	 * Removes every armor stand carrying the label or hologram tag in all worlds, then forgets all
	 * label references, since the entities they pointed to were just discarded.
	 */
	private static void cleanupTaggedDisplays(MinecraftServer server) {
		for (class_3218 world : server.method_3738()) {
			// Only entities in loaded chunks are found, which is why this runs while stopping and
			// again on tick 1.
			for (class_1531 display : world.method_8390(class_1531.class, worldSearchBox(world), entity -> entity.method_5752().contains(PLAYER_LABEL_TAG) || entity.method_5752().contains(FemboyMeterBlockEntity.HOLOGRAM_TAG))) {
				display.method_31472();
			}
		}
		PLAYER_LABELS.clear();
	}

	/**
	 * Removes labels for players not in the online set, e.g. after a disconnect.
	 */
	private static void removeOfflineLabels(MinecraftServer server, Set<UUID> onlinePlayers) {
		// Iterates over a copy because removePlayerLabel removes entries from PLAYER_LABELS while
		// the loop runs.
		for (UUID playerUuid : Set.copyOf(PLAYER_LABELS.keySet())) {
			if (!onlinePlayers.contains(playerUuid)) {
				removePlayerLabel(server, playerUuid);
			}
		}
	}

	/**
	 * Keeps one team per player, named by teamName, that carries the percent as prefix; the team
	 * is created on first use and its color, prefix, suffix and option are rewritten each call.
	 */
	private static void syncPlayerTeam(class_3222 player, int percent, long tick) {
		MinecraftServer server = server(player);
		if (server == null) {
			return;
		}

		class_2995 scoreboard = server.method_3845();
		class_268 team = scoreboard.method_1153(teamName(player));
		if (team == null) {
			team = scoreboard.method_1171(teamName(player));
		}

		team.method_1141(class_124.field_1068);
		team.method_1138(prefixText(percent, tick));
		team.method_1139(class_2561.method_43473());
		team.method_1149(class_270.class_272.field_1442);

		String scoreboardName = playerName(player);
		class_268 current = scoreboard.method_1164(scoreboardName);
		// A player already in another team is first taken out of it; that team is deleted only
		// when it is left empty and its name has this class's prefix.
		if (current != team) {
			if (current != null) {
				scoreboard.method_1157(scoreboardName, current);
				if (current.method_1204().isEmpty() && current.method_1197().startsWith(TEAM_PREFIX)) {
					scoreboard.method_1191(current);
				}
			}
			scoreboard.method_1172(scoreboardName, team);
		}
	}

	private static void clearPlayerTeam(class_3222 player, class_2995 scoreboard) {
		String scoreHolderName = playerName(player);
		class_268 current = scoreboard.method_1164(scoreHolderName);
		// Only the mod's own teams let the player go; a team made by anyone else keeps them.
		if (current == null || !current.method_1197().startsWith(TEAM_PREFIX)) {
			return;
		}

		// Only reached for a prefixed team, after the player is removed; the team is deleted once
		// it has no members left.
		scoreboard.method_1157(scoreHolderName, current);
		if (current.method_1204().isEmpty() && current.method_1197().startsWith(TEAM_PREFIX)) {
			scoreboard.method_1191(current);
		}
	}

	/**
	 * Prepends the sender's badge to a chat message when the badge is enabled, the sender's world
	 * is enabled and the sender has a scan; otherwise the message passes through unchanged.
	 */
	private static class_2561 decorateChatMessage(@Nullable class_3222 sender, class_2561 message) {
		if (sender == null || !FemboyConfig.get().enableChatBadge) {
			return message;
		}
		MinecraftServer server = server(sender);
		if (server == null || !isEnabledInWorld(sender.method_51469())) {
			return message;
		}

		Optional<Integer> scanned = FemboyPersistentState.get(server).getLastScannedPercent(sender.method_5667());
		if (scanned.isEmpty()) {
			return message;
		}

		return chatBadgeText(scanned.get(), server.method_3780()).method_10852(message.method_27661());
	}

	/**
	 * Reports the origin of the shown value. Forced is checked before preset here, so a player
	 * with both is labeled forced even though the next scan will use the preset.
	 */
	private static class_5250 modeText(FemboyProfile profile) {
		if (profile.forcedPercent().isPresent()) {
			return class_2561.method_43471("text.femboy_macine.mode.forced");
		}
		if (profile.presetPercent().isPresent()) {
			return class_2561.method_43471("text.femboy_macine.mode.preset");
		}
		if (profile.lastScannedPercent().isPresent()) {
			return class_2561.method_43471("text.femboy_macine.mode.scanned");
		}
		return class_2561.method_43471("text.femboy_macine.mode.preview");
	}

	/**
	 * Called every tick through syncPlayerDisplay, which keeps the label's text, including the
	 * rainbow colors, current and its position following the player.
	 */
	private static void syncPlayerLabel(class_3222 player, int percent, long tick) {
		class_1531 label = getOrCreatePlayerLabel(player);
		label.method_5665(floatingLabelText(percent, tick));
		label.method_5880(true);
		label.method_5808(player.method_23317(), playerLabelY(player), player.method_23321(), 0.0f, 0.0f);
	}

	/**
	 * Returns the player's label in the player's current world, creating one when none exists; a
	 * label found in another world is discarded and replaced.
	 */
	private static class_1531 getOrCreatePlayerLabel(class_3222 player) {
		MinecraftServer server = server(player);
		if (server == null) {
			throw new IllegalStateException("Player label requested without server");
		}

		class_1531 existing = getExistingPlayerLabel(server, player.method_5667());
		if (existing != null) {
			if (existing.method_73183() == player.method_51469()) {
				return existing;
			}
			existing.method_31472();
			PLAYER_LABELS.remove(player.method_5667());
		}

		class_3218 world = player.method_51469();
		// The flags set below and the marker flag set through the accessor are applied before
		// spawning, so the stand enters the world already configured.
		class_1531 label = new class_1531(world, player.method_23317(), playerLabelY(player), player.method_23321());
		label.method_5875(true);
		label.method_5684(true);
		label.method_5803(true);
		label.method_5648(true);
		((ArmorStandEntityAccessor) label).femboyMacine$setMarker(true);
		label.method_5880(true);
		// This tag lets cleanupTaggedDisplays find the label when the server stops, or on the first
		// tick of a later session.
		label.method_5780(PLAYER_LABEL_TAG);
		world.method_8649(label);
		// Recorded so later ticks reuse this entity instead of spawning a new one each tick.
		PLAYER_LABELS.put(player.method_5667(), new PlayerLabelRef(label.method_5667(), world.method_27983()));
		return label;
	}

	/**
	 * Places the label just above the player's height; method_5715 lowers the offset. Example: y
	 * 64.0, height 1.8, offset 0.12 gives 65.92.
	 */
	private static double playerLabelY(class_3222 player) {
		double offset = player.method_5715() ? 0.02 : 0.12;
		return player.method_23318() + player.method_17682() + offset;
	}

	/**
	 * Resolves a stored reference to a live entity, removing the map entry when its world or
	 * entity can no longer be found so the caller creates a fresh label.
	 */
	@Nullable
	private static class_1531 getExistingPlayerLabel(MinecraftServer server, UUID playerUuid) {
		PlayerLabelRef ref = PLAYER_LABELS.get(playerUuid);
		if (ref == null) {
			return null;
		}

		class_3218 world = server.method_3847(ref.worldKey());
		if (world == null) {
			PLAYER_LABELS.remove(playerUuid);
			return null;
		}

		class_1297 entity = world.method_66347(ref.entityUuid());
		if (entity instanceof class_1531 label) {
			return label;
		}

		PLAYER_LABELS.remove(playerUuid);
		return null;
	}

	/**
	 * The entry is removed before the lookups, so the reference is forgotten even when the world
	 * or entity no longer exists.
	 */
	private static void removePlayerLabel(MinecraftServer server, UUID playerUuid) {
		PlayerLabelRef ref = PLAYER_LABELS.remove(playerUuid);
		if (ref == null) {
			return;
		}

		class_3218 world = server.method_3847(ref.worldKey());
		if (world == null) {
			return;
		}

		class_1297 entity = world.method_66347(ref.entityUuid());
		if (entity instanceof class_1531 label) {
			label.method_31472();
		}
	}

	/**
	 * Spans the whole world horizontally and vertically.
	 */
	private static class_238 worldSearchBox(class_3218 world) {
		// Half the border size gives the extent on each side of the origin, capped at 29,999,984
		// on each axis.
		double border = Math.min(world.method_8621().method_11965() / 2.0, 29_999_984.0);
		return new class_238(-border, world.method_31607(), -border, border, world.method_31600(), border);
	}

	/**
	 * Rolls against rareEventChance; on a hit, one of three rare results is chosen, all titled as
	 * full.
	 */
	private static ScanOutcome automaticOutcome(class_3222 player) {
		int automaticPercent = calculateAutomaticPercent(player);
		FemboyConfig config = FemboyConfig.get();
		if (config.enableRareEvents && player.method_59922().method_43058() < config.rareEventChance) {
			// Two rare cases lift the value to at least 100 (the third adds 5 first), and the
			// other always gives 101. Example: automatic 97 gives 100, 101 or 102 depending on the
			// roll.
			return switch (player.method_59922().method_39332(0, 2)) {
				case 0 -> new ScanOutcome(Math.max(100, automaticPercent), titleKey(100), "text.femboy_macine.rare.overload", true);
				case 1 -> new ScanOutcome(101, titleKey(100), "text.femboy_macine.rare.anomaly", true);
				default -> new ScanOutcome(Math.max(100, automaticPercent + 5), titleKey(100), "text.femboy_macine.rare.legendary", true);
			};
		}
		return normalOutcome(automaticPercent);
	}

	/**
	 * Non-rare result: no special message and rare false.
	 */
	private static ScanOutcome normalOutcome(int percent) {
		return new ScanOutcome(percent, titleKey(percent), null, false);
	}

	/**
	 * Bands: 0–20, 21–40, 41–60, 61–80, 81–99, and 100 or more. Example: 80 gives high, 81 gives
	 * almost.
	 */
	private static String descriptionKey(int percent) {
		if (percent <= 20) {
			return "text.femboy_macine.desc.none";
		}
		if (percent <= 40) {
			return "text.femboy_macine.desc.low";
		}
		if (percent <= 60) {
			return "text.femboy_macine.desc.mid";
		}
		if (percent <= 80) {
			return "text.femboy_macine.desc.high";
		}
		if (percent < 100) {
			return "text.femboy_macine.desc.almost";
		}
		return "text.femboy_macine.desc.full";
	}

	private static class_5250 descriptionText(int percent) {
		return class_2561.method_43471(descriptionKey(percent));
	}

	/**
	 * Bands: 0–25, 26–50, 51–75, 76–99, and 100 or more. Example: 75 gives high, 76 gives almost.
	 */
	private static String titleKey(int percent) {
		if (percent <= 25) {
			return "text.femboy_macine.title.low";
		}
		if (percent <= 50) {
			return "text.femboy_macine.title.mid";
		}
		if (percent <= 75) {
			return "text.femboy_macine.title.high";
		}
		if (percent < 100) {
			return "text.femboy_macine.title.almost";
		}
		return "text.femboy_macine.title.full";
	}

	/**
	 * Fills placeholders in a configured string, then colors it like percentText: rainbow at 100
	 * or more, otherwise one band color.
	 */
	private static class_5250 configuredTemplate(String template, int percent, long tick) {
		// The %percent% token becomes the percent sign followed by the number, e.g. 42 becomes
		// "%42"; title and description are inserted as plain resolved strings.
		String resolved = template
				.replace("%percent%", "%" + percent)
				.replace("%title%", titleText(percent).getString())
				.replace("%description%", descriptionText(percent).getString());
		if (percent >= 100) {
			return rainbowText(resolved, tick);
		}
		return coloredLiteral(resolved, colorFor(percent));
	}

	/**
	 * Grants by scan milestones: root and first_scan on every scan, serial_scanner from the fifth
	 * scan, full_diagnosis at 100 or more, anomaly for rare results.
	 */
	private static void grantScanAdvancements(class_3222 player, FemboyProfile profile, ScanOutcome outcome) {
		grantAdvancement(player, "root");
		grantAdvancement(player, "first_scan");
		if (profile.totalScans() >= 5) {
			grantAdvancement(player, "serial_scanner");
		}
		if (outcome.percent() >= 100) {
			grantAdvancement(player, "full_diagnosis");
		}
		if (outcome.rare()) {
			grantAdvancement(player, "anomaly");
		}
	}

	/**
	 * Awards an advancement under this mod's namespace by awarding each criterion that the
	 * progress object's method_731 returns; a missing advancement is silently skipped.
	 */
	private static void grantAdvancement(class_3222 player, String path) {
		class_2960 identifier = Femboy_macine.id(path);
		MinecraftServer server = server(player);
		if (server == null) {
			return;
		}

		class_8779 advancement = server.method_3851().method_12896(identifier);
		if (advancement == null) {
			return;
		}

		class_167 progress = player.method_14236().method_12882(advancement);
		for (String criterion : progress.method_731()) {
			player.method_14236().method_12878(advancement, criterion);
		}
	}

	/**
	 * Builds a team name from the first 10 hex digits of the dashless UUID, e.g. 123e4567-e89b-…
	 * gives femboy_123e4567e8.
	 */
	private static String teamName(class_3222 player) {
		String compact = player.method_5667().toString().replace("-", "");
		return TEAM_PREFIX + compact.substring(0, 10);
	}

	/**
	 * Sums a UUID-based base of 24–71, a vowel bonus of up to 12, name words, style charge, held
	 * items (off hand at half weight), armor, effects, nearby animals and several state checks,
	 * then clamps to 0–100. Example: base 40, 3 vowels (+6), empty main hand (+3 from
	 * handStyleBonus, +3 below) and nothing else gives 52.
	 */
	private static int calculateAutomaticPercent(class_3222 player) {
		MinecraftServer server = server(player);
		String name = playerName(player).toLowerCase(Locale.ROOT);
		int percent = Math.abs(player.method_5667().hashCode()) % 48;
		percent += 24;
		percent += Math.min(12, countVowels(name) * 2);
		percent += nameBonus(name);
		if (server != null) {
			percent += FemboyPersistentState.get(server).getStyleCharge(player.method_5667());
		}
		percent += handStyleBonus(player.method_6047());
		percent += handStyleBonus(player.method_6079()) / 2;
		percent += armorStyleBonus(player);
		percent += effectBonus(player);
		percent += companionBonus(player);
		if (player.method_5715()) {
			percent += 4;
		}
		if (player.method_6128()) {
			percent += 8;
		}
		if (player.method_31550()) {
			percent += 6;
		}
		class_1799 mainHand = player.method_6047();
		if (mainHand.method_7960()) {
			percent += 3;
		}
		// The clamp keeps every automatic value in 0–100, so only rare outcomes exceed 100.
		return class_3532.method_15340(percent, 0, 100);
	}

	/**
	 * Matches by registry path text, so any item whose path contains pink or light_blue counts,
	 * including modded ones.
	 */
	private static boolean isStyleChargeItem(class_1799 stack) {
		if (stack.method_7960()) {
			return false;
		}
		String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
		return path.contains("pink") || path.contains("light_blue");
	}

	/**
	 * An empty hand scores 3. Custom netherite is checked first, then four fixed item groups
	 * scoring 10, 6, -8 and -4; anything else scores 0.
	 */
	private static int handStyleBonus(class_1799 stack) {
		if (stack.method_7960()) {
			return 3;
		}
		class_1792 item = stack.method_7909();
		if (FemboyGear.isPinkNetherite(item)) {
			return 14;
		}
		if (FemboyGear.isLightBlueNetherite(item)) {
			return 12;
		}
		if (isAnyOf(
				item,
				class_1802.field_8330,
				class_1802.field_8669,
				class_1802.field_8273,
				class_1802.field_19050,
				class_1802.field_42696,
				class_1802.field_42688,
				class_1802.field_17529,
				class_1802.field_17500
		)) {
			return 10;
		}
		if (isAnyOf(item, class_1802.field_27063, class_1802.field_8056, class_1802.field_27070, class_1802.field_8288, class_1802.field_28410)) {
			return 6;
		}
		if (isAnyOf(item, class_1802.field_22022, class_1802.field_22025, class_1802.field_8399, class_1802.field_49814, class_1802.field_8547)) {
			return -8;
		}
		if (isAnyOf(item, class_1802.field_8371, class_1802.field_8802, class_1802.field_8255, class_1802.field_8102)) {
			return -4;
		}
		return 0;
	}

	/**
	 * Sums per-slot bonuses over the four armor slots. Checks are independent, so an item matching
	 * several lists scores for each. Example: socks in one slot (+18) and pink netherite in
	 * another (+8) give 26.
	 */
	private static int armorStyleBonus(class_3222 player) {
		int bonus = 0;
		for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
			class_1799 armor = player.method_6118(slot);
			class_1792 item = armor.method_7909();
			if (FemboyGear.isPinkNetherite(item)) {
				bonus += 8;
			}
			if (FemboyGear.isLightBlueNetherite(item)) {
				bonus += 7;
			}
			if (FemboyGear.isFemboySocks(item)) {
				bonus += 18;
			}
			if (isAnyOf(item, class_1802.field_8267, class_1802.field_8577, class_1802.field_8570, class_1802.field_8370)) {
				bonus += 3;
			}
			if (item == class_1802.field_8833) {
				bonus += 6;
			}
			if (isAnyOf(item, class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030)) {
				bonus -= 3;
			}
			if (isAnyOf(item, class_1802.field_8283, class_1802.field_8873, class_1802.field_8218, class_1802.field_8313)) {
				bonus++;
			}
		}
		return bonus;
	}

	/**
	 * Each listed effect counts once regardless of level, and the separate method_5809 check costs
	 * 6.
	 */
	private static int effectBonus(class_3222 player) {
		int bonus = 0;
		if (player.method_6059(class_1294.field_5904)) {
			bonus += 4;
		}
		if (player.method_6059(class_1294.field_5913)) {
			bonus += 4;
		}
		if (player.method_6059(class_1294.field_5924)) {
			bonus += 5;
		}
		if (player.method_6059(class_1294.field_5905)) {
			bonus += 3;
		}
		if (player.method_6059(class_1294.field_5910)) {
			bonus -= 4;
		}
		if (player.method_5809()) {
			bonus -= 6;
		}
		return bonus;
	}

	/**
	 * Looks in a box 6 blocks each way horizontally, 2 below and 3 above the player's position.
	 */
	private static int companionBonus(class_3222 player) {
		class_238 nearbyBox = new class_238(
				player.method_23317() - 6.0,
				player.method_23318() - 2.0,
				player.method_23321() - 6.0,
				player.method_23317() + 6.0,
				player.method_23318() + 3.0,
				player.method_23321() + 6.0
		);
		int bonus = 0;
		// Each side counts once, however many animals pass the test: any class_1451 passing
		// method_6181 adds 6, any such class_1493 takes 4.
		if (!player.method_51469().method_8390(class_1451.class, nearbyBox, cat -> cat.method_6181()).isEmpty()) {
			bonus += 6;
		}
		if (!player.method_51469().method_8390(class_1493.class, nearbyBox, wolf -> wolf.method_6181()).isEmpty()) {
			bonus -= 4;
		}
		return bonus;
	}

	/**
	 * Compares by identity, which suffices because each item type is a single registered instance.
	 */
	private static boolean isAnyOf(class_1792 item, class_1792... options) {
		for (class_1792 option : options) {
			if (item == option) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts y as a vowel; the name is lowercased beforehand, so uppercase letters are counted
	 * too.
	 */
	private static int countVowels(String name) {
		int total = 0;
		for (int i = 0; i < name.length(); i++) {
			char current = name.charAt(i);
			if (current == 'a' || current == 'e' || current == 'i' || current == 'o' || current == 'u' || current == 'y') {
				total++;
			}
		}
		return total;
	}

	/**
	 * Each word group counts once, e.g. "pinkcat" gets 16 + 8 = 24, and "darkrose" gets 16 - 12 =
	 * 4.
	 */
	private static int nameBonus(String name) {
		int bonus = 0;
		if (name.contains("pink") || name.contains("rose") || name.contains("luna")) {
			bonus += 16;
		}
		if (name.contains("star") || name.contains("cat") || name.contains("angel")) {
			bonus += 8;
		}
		if (name.contains("dark") || name.contains("void") || name.contains("doom")) {
			bonus -= 12;
		}
		return bonus;
	}

	/**
	 * The percent sign comes before the number, e.g. "%42"; values of 100 or more are
	 * rainbow-colored and move with the tick, others use the band color.
	 */
	public static class_5250 percentText(int percent, long tick) {
		if (percent >= 100) {
			return rainbowText("%" + percent, tick);
		}
		return coloredLiteral("%" + percent, colorFor(percent));
	}

	/**
	 * Values of 100 or more skip the translation key and show a fixed rainbow string.
	 */
	private static class_5250 floatingLabelText(int percent, long tick) {
		if (percent >= 100) {
			return rainbowText("%" + percent + " Femboy", tick);
		}
		return class_2561.method_43469("text.femboy_macine.player_label", percentText(percent, tick));
	}

	private static class_5250 chatBadgeText(int percent, long tick) {
		return class_2561.method_43469("text.femboy_macine.chat.badge", percentText(percent, tick));
	}

	private static class_5250 prefixText(int percent, long tick) {
		return class_2561.method_43469("text.femboy_macine.percent_brackets", percentText(percent, tick));
	}

	/**
	 * Colors each character separately; hue steps 18 degrees per character and 4 per tick, so the
	 * colors shift along the text over time. Example: tick 10, index 2 gives (40 + 36) mod 360 =
	 * 76 degrees.
	 */
	private static class_5250 rainbowText(String text, long tick) {
		class_5250 root = class_2561.method_43473();
		for (int i = 0; i < text.length(); i++) {
			float hue = (float) ((tick * 4L + i * 18L) % 360L) / 360.0f;
			// The mask drops the alpha byte that HSBtoRGB sets, leaving a plain 24-bit color.
			int rgb = Color.HSBtoRGB(hue, 0.9f, 1.0f) & 0x00FFFFFF;
			root.method_10852(coloredLiteral(String.valueOf(text.charAt(i)), rgb));
		}
		return root;
	}

	private static class_5250 coloredLiteral(String content, int rgb) {
		return class_2561.method_43470(content).method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(rgb)));
	}

	/**
	 * Uses the same quarter bands as titleKey and redstonePower, with values above 75 sharing one
	 * color.
	 */
	private static int colorFor(int percent) {
		if (percent <= 25) {
			return 0xFF5A5F;
		}
		if (percent <= 50) {
			return 0xFFD84D;
		}
		if (percent <= 75) {
			return 0xFFB7D5;
		}
		return 0xFF5FBF;
	}

	/**
	 * Sources without a player, such as the console, always pass; a player passes only when the
	 * player list's method_14569 accepts an entry built from that player's profile.
	 */
	private static boolean isAdmin(class_2168 source) {
		class_3222 player = source.method_44023();
		if (player == null) {
			return true;
		}
		return source.method_9211().method_3760().method_14569(new class_11560(player.method_7334()));
	}

	/**
	 * Returns whatever the player's world reports; callers treat null as "do nothing".
	 */
	@Nullable
	private static MinecraftServer server(class_3222 player) {
		return player.method_51469().method_8503();
	}

	private static String playerName(class_3222 player) {
		return player.method_5820();
	}

	/**
	 * Result of one scan. specialMessageKey is non-null and rare is true only for results from the
	 * rare branch of automaticOutcome.
	 */
	public record ScanOutcome(int percent, String titleKey, @Nullable String specialMessageKey, boolean rare) {
	}

	/**
	 * Stores a label by entity UUID and world key rather than the entity object, so a reference to
	 * a removed entity is detected on lookup.
	 */
	private record PlayerLabelRef(UUID entityUuid, class_5321<class_1937> worldKey) {
	}
}
