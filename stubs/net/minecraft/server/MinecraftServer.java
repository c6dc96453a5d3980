// Stand-in for Minecraft's dedicated server (MinecraftServer): loads the mods as Fabric does, runs flat worlds frozen between "tick step" lines, and takes console commands from standard input.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageDecoratorEvent;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MinecraftServer {
    /**
     * Loads the vanilla blocks, items, effects and item groups into the registries before any mod.
     */
    private static final List<Object> VANILLA = List.of(class_2248.AIR, class_1802.AIR, class_1294.field_5904, class_7706.field_40198);
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2995 scoreboard = new class_2995();
    private final class_2989 advancementLoader = new class_2989();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> output;
    private int ticks;
    private boolean running = true;

    public MinecraftServer(Path worldDirectory, long seed, Consumer<String> output) throws IOException {
        this.output = output;
        List<Path> modRoots = FabricLoader.getInstance().loadMods();
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.NETHER, class_1937.END)) {
            // All three worlds, the overworld included, save under dimensions/, whereas Minecraft
            // keeps the overworld at the world root and the nether and end in DIM-1 and DIM1.
            worlds.put(key, new class_3218(this, key, seed, worldDirectory.resolve("dimensions/" + key.method_29177().toString().replace(':', '/'))));
        }
        // Only mod commands enter the dispatcher, and vanilla commands are matched by hand in run,
        // unlike Minecraft, which registers them all with Brigadier.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        for (Path root : modRoots) {
            for (Path lang : find(root, "assets/*/lang/en_us.json")) {
                JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet().forEach(entry -> class_5250.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
            for (Path file : find(root, "data/*/advancement/**.json")) {
                Path relative = root.relativize(file);
                String path = relative.subpath(3, relative.getNameCount()).toString().replace('\\', '/');
                advancementLoader.load(class_2960.method_60655(relative.getName(1).toString(), path.substring(0, path.length() - 5)),
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            }
        }
    }

    private static List<Path> find(Path root, String glob) throws IOException {
        PathMatcher matcher = root.getFileSystem().getPathMatcher("glob:" + glob);
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> matcher.matches(root.relativize(file))).toList();
        }
    }

    /**
     * Arguments: --world DIR (default world) and --seed N (default 0). Reads console lines until
     * stop or the end of input, which also stops the server.
     */
    public static void main(String[] args) throws IOException {
        Path world = Path.of("world");
        long seed = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--world" -> world = Path.of(args[i + 1]);
                case "--seed" -> seed = Long.parseLong(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        MinecraftServer server = new MinecraftServer(world, seed, System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (server.running && (line = input.readLine()) != null) {
            server.command(line);
        }
        if (server.running) {
            server.command("stop");
        }
    }

    public void print(String line) {
        output.accept(line);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2995 method_3845() {
        return scoreboard;
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public int method_3780() {
        return ticks;
    }

    /**
     * One tick: the counter goes up first, then each world ticks its block entities and effects,
     * then Fabric's END_SERVER_TICK fires.
     */
    public void tick() {
        // No START_SERVER_TICK or per-world tick events fire here, unlike Fabric, which also wraps
        // the server tick and each world's tick in start and end events.
        ticks++;
        worlds.values().forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() throws IOException {
        for (class_3218 world : worlds.values()) {
            world.save();
        }
    }

    /**
     * Runs one console line with the console as the source; its errors are printed, not thrown.
     */
    public void command(String line) {
        execute(new class_2168(this, method_30002(), null), line.strip());
    }

    private void execute(class_2168 source, String line) {
        String[] words = line.split(" +");
        try {
            run(source, line, words);
        } catch (CommandSyntaxException | IllegalArgumentException | IndexOutOfBoundsException exception) {
            source.method_9213(class_2561.method_43470(exception instanceof CommandSyntaxException ? exception.getMessage() : "Invalid command: " + exception.getMessage()));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private void run(class_2168 source, String line, String[] words) throws CommandSyntaxException, IOException {
        class_3218 world = source.method_9225();
        switch (words[0]) {
            case "" -> {
            }
            case "op", "deop" -> {
                playerManager.setOperator(words[1], words[0].equals("op"));
                reply(source, words[0].equals("op") ? "Made " + words[1] + " a server operator" : "Made " + words[1] + " no longer a server operator");
            }
            case "join" -> {
                playerManager.join(words[1], method_30002());
                print(words[1] + " joined the game");
            }
            case "leave" -> {
                playerManager.leave(player(words[1]));
                print(words[1] + " left the game");
            }
            case "tp" -> {
                player(words[1]).teleport(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                reply(source, "Teleported " + words[1] + " to " + words[2] + ", " + words[3] + ", " + words[4]);
            }
            case "setblock" -> {
                world.method_8652(pos(words, 1), class_2680.parse(words[4]), 3);
                reply(source, "Changed the block at " + words[1] + ", " + words[2] + ", " + words[3]);
            }
            case "use" -> {
                class_3222 player = player(words[1]);
                player.method_51469().use(player, pos(words, 2));
            }
            case "item" -> {
                if (!words[1].equals("replace") || !words[2].equals("entity") || !words[5].equals("with")) {
                    throw new IllegalArgumentException("expected item replace entity <player> <slot> with <item>");
                }
                player(words[3]).equip(words[4], new class_1799(registered(class_7923.field_41178.get(class_2960.parse(words[6])), "item", words[6])));
                reply(source, "Replaced a slot on " + words[3] + " with " + words[6]);
            }
            case "effect" -> {
                class_6880<class_1291> effect = new class_6880<>(registered(class_7923.STATUS_EFFECT.get(class_2960.parse(words[3])), "effect", words[3]));
                int seconds = words.length > 4 ? Integer.parseInt(words[4]) : 30;
                player(words[2]).method_6092(new class_1293(effect, seconds * 20, 0, false, true, true));
                reply(source, "Applied effect " + words[3] + " to " + words[2]);
            }
            case "summon" -> {
                world.summon(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), words.length > 5 && words[5].equals("tamed"));
                reply(source, "Summoned new " + words[1]);
            }
            case "forceload" -> {
                // words[1] is never read, so forceload remove also touches chunks, and four
                // coordinates are needed with no cap on the area, unlike Minecraft, which takes
                // one or two corners and refuses more than 256 chunks.
                int[] corners = Arrays.stream(words, 2, 6).mapToInt(word -> Math.floorDiv(Integer.parseInt(word), 16)).toArray();
                for (int x = Math.min(corners[0], corners[2]); x <= Math.max(corners[0], corners[2]); x++) {
                    for (int z = Math.min(corners[1], corners[3]); z <= Math.max(corners[1], corners[3]); z++) {
                        world.touchChunk(x, z);
                    }
                }
                reply(source, "Marked chunks in " + world.method_27983().method_29177() + " to be force loaded");
            }
            case "execute" -> {
                class_2168 inner = source;
                int index = 1;
                for (; !words[index].equals("run"); index += 2) {
                    inner = switch (words[index]) {
                        case "as" -> new class_2168(this, inner.method_9225(), player(words[index + 1]));
                        case "in" -> new class_2168(this, registered(method_3847(class_5321.method_29179(class_7924.WORLD, class_2960.parse(words[index + 1]))), "dimension", words[index + 1]), inner.method_44023());
                        default -> throw new IllegalArgumentException("unknown execute option " + words[index]);
                    };
                }
                execute(inner, String.join(" ", Arrays.copyOfRange(words, index + 1, words.length)));
            }
            case "team" -> {
                switch (words[1]) {
                    case "add" -> reply(source, "Created team " + scoreboard.method_1171(words[2]).method_1197());
                    case "join" -> {
                        scoreboard.method_1172(words[3], registered(scoreboard.method_1153(words[2]), "team", words[2]));
                        reply(source, "Added " + words[3] + " to team " + words[2]);
                    }
                    // Any subcommand other than add or join lists the teams, where Minecraft
                    // accepts only list and reports others as errors.
                    default -> scoreboard.teams().forEach(team -> reply(source, team.toString()));
                }
            }
            case "tick" -> {
                // words[1] is never checked, and the ticks run at once instead of being queued as
                // Minecraft's tick step does.
                int count = Integer.parseInt(words[2]);
                reply(source, "Stepping " + count + " tick(s)");
                for (int i = 0; i < count; i++) {
                    tick();
                }
            }
            case "save-all" -> {
                save();
                reply(source, "Saved the game");
            }
            case "stop" -> {
                reply(source, "Stopping the server");
                ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
                save();
                // SERVER_STOPPED never fires, unlike Fabric, which raises it after shutdown
                // finishes.
                running = false;
            }
            case "chat" -> {
                class_3222 player = player(words[1]);
                class_2561 message = class_2561.method_43470(line.substring(line.indexOf(' ', 5) + 1));
                print("<" + words[1] + "> " + ServerMessageDecoratorEvent.EVENT.invoker().decorate(player, message).getString());
            }
            case "blocks" -> worlds.values().forEach(each -> each.describeBlocks().forEach(this::print));
            case "entities" -> worlds.values().forEach(each -> each.describeEntities().forEach(this::print));
            case "creative" -> {
                class_2960 id = class_2960.parse(words[1]);
                class_1761 group = registered(class_7923.field_44687.get(id), "item group", words[1]);
                List<String> items = new ArrayList<>();
                class_1761.class_7704 entries = item -> items.add(class_7923.field_41178.method_10221(item.method_8389()).toString());
                group.collect(entries);
                // Only the per-group event fires, though Fabric also raises MODIFY_ENTRIES_ALL for
                // every group.
                ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.ITEM_GROUP, id)).invoker().modifyEntries(entries);
                reply(source, group.getDisplayName().getString() + ": " + String.join(" ", items));
            }
            default -> dispatcher.execute(line, source);
        }
    }

    private static void reply(class_2168 source, String text) {
        source.method_9213(class_2561.method_43470(text));
    }

    private class_3222 player(String name) throws CommandSyntaxException {
        class_3222 player = playerManager.getPlayer(name);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static <T> T registered(T value, String kind, String id) {
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + kind + " '" + id + "'");
        }
        return value;
    }
}
