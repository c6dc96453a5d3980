// Stand-in for Minecraft's ServerWorld: a flat world, stone up to y=63, whose placed blocks, block entities and entities live in maps saved as JSON.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private static final int BOTTOM_Y = -64;
    private static final int TOP_Y = 319;
    private static final int GROUND_Y = 63;
    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final long seed;
    private final Path directory;
    private final class_26 persistentStates;
    private final class_2784 border = new class_2784();
    private final Set<Long> chunks = new HashSet<>();
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final Map<Long, List<class_1297>> unloadedEntities = new HashMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed, Path directory) throws IOException {
        this.server = server;
        this.key = key;
        this.seed = seed;
        this.directory = directory;
        this.persistentStates = new class_26(directory.resolve("data"));
        Path file = directory.resolve("world.json");
        if (Files.exists(file)) {
            load(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        }
        touchChunk(0, 0);
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8412() {
        return seed;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    public class_2784 method_8621() {
        return border;
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    public int method_31600() {
        return TOP_Y;
    }

    public boolean method_24794(class_2338 pos) {
        return pos.method_10264() >= BOTTOM_Y && pos.method_10264() <= TOP_Y;
    }

    /**
     * The first time anything touches a chunk, it is generated: Fabric's CHUNK_GENERATE fires
     * once for it. Saved entities load with their chunk: the spawn chunk at start, any other the
     * first time something touches it after start.
     */
    public void touchChunk(int chunkX, int chunkZ) {
        long chunk = chunkKey(chunkX, chunkZ);
        if (chunks.add(chunk)) {
            ServerChunkEvents.CHUNK_GENERATE.invoker().onChunkGenerate(this, new class_2818(new class_1923(chunkX, chunkZ)));
        }
        List<class_1297> loaded = unloadedEntities.remove(chunk);
        if (loaded != null) {
            loaded.forEach(entity -> entities.put(entity.uuid, entity));
        }
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }

    public class_2680 method_8320(class_2338 pos) {
        touchChunk(pos.method_10263() >> 4, pos.method_10260() >> 4);
        return blocks.getOrDefault(pos, terrain(pos));
    }

    private static class_2680 terrain(class_2338 pos) {
        return (pos.method_10264() >= BOTTOM_Y && pos.method_10264() <= GROUND_Y ? class_2248.STONE : class_2248.AIR).method_9564();
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26204() == class_2248.AIR;
    }

    public class_3610 method_8316(class_2338 pos) {
        // Always the empty fluid here; Minecraft returns the fluid actually at that position, such
        // as water in a waterlogged block.
        return class_3610.EMPTY;
    }

    /**
     * The y just above the highest block that is not air.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored and every non-air block counts here; in Minecraft each
        // heightmap type counts its own kind of block, so their answers can differ.
        for (int y = TOP_Y; y >= BOTTOM_Y; y--) {
            if (!method_22347(new class_2338(x, y, z))) {
                return y + 1;
            }
        }
        return BOTTOM_Y;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * Replacing a block runs the old block's onStateReplaced and removes its block entity; a new
     * state of the same block keeps the block entity and updates its cached state. Flag 1 updates
     * the neighbours: a redstone wire beside the block takes the strongest power around it.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.method_26204() != state.method_26204()) {
            old.method_26204().method_66388(old, this, pos, false);
            class_2586 removed = blockEntities.remove(pos);
            if (removed != null) {
                removed.method_11012();
            }
        }
        if (state.equals(terrain(pos))) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null) {
            blockEntity.cachedState = state;
        } else if (state.method_26204() instanceof class_2237 provider && (blockEntity = provider.method_10123(pos, state)) != null) {
            blockEntity.field_11863 = this;
            blockEntities.put(pos, blockEntity);
        }
        // Only redstone wire beside the block reacts here; Minecraft sends a neighbour update to
        // every adjacent block, and wire works out its power by its own rules.
        if ((flags & 1) != 0) {
            for (class_2338 neighbour : around(pos)) {
                class_2680 wire = method_8320(neighbour);
                if (wire.method_26204() == class_2248.REDSTONE_WIRE) {
                    method_8652(neighbour, wire.method_11657(class_2741.field_12511, around(neighbour).stream().mapToInt(this::emittedPower).max().orElse(0)), 2);
                }
            }
        }
        // Always true here; Minecraft returns false when the position is outside the build height
        // or the state is unchanged.
        return true;
    }

    private int emittedPower(class_2338 pos) {
        class_2680 state = method_8320(pos);
        return state.method_26204().method_9506(state) ? state.method_26204().method_9524(state, this, pos, class_2350.field_11036) : 0;
    }

    private static List<class_2338> around(class_2338 pos) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        return List.of(pos, new class_2338(x - 1, y, z), new class_2338(x + 1, y, z), new class_2338(x, y - 1, z), new class_2338(x, y + 1, z),
                new class_2338(x, y, z - 1), new class_2338(x, y, z + 1));
    }

    /**
     * Empty here; Minecraft sends the particles to players near the point.
     */
    public void method_65096(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
    }

    /**
     * Empty here; Minecraft plays the sound to nearby players.
     */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        // An entity with a UUID already present replaces the old one here; Minecraft refuses the
        // second entity and returns false.
        entities.put(entity.uuid, entity);
        class_2338 pos = entity.method_24515();
        touchChunk(pos.method_10263() >> 4, pos.method_10260() >> 4);
        return true;
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.get(uuid);
    }

    private <T extends class_1297> Stream<T> entitiesOf(Class<T> type) {
        return entities.values().stream().filter(type::isInstance).map(type::cast);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        // Only the entity's position has to lie in the box here; Minecraft tests whether the
        // entity's bounding box intersects it.
        return entitiesOf(type).filter(entity -> box.contains(entity.method_23317(), entity.method_23318(), entity.method_23321()) && filter.test(entity)).toList();
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> filter) {
        return entitiesOf(class_3222.class).filter(filter).toList();
    }

    public List<class_3222> method_18456() {
        return method_18766(player -> true);
    }

    /**
     * Block entities tick through their block's ticker, then status effects count down.
     */
    @SuppressWarnings("unchecked")
    public void tick() {
        // Only block entities and status effects advance here; Minecraft's world tick also moves
        // entities and runs scheduled block ticks.
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2680 state = blockEntity.cachedState;
            if (blockEntities.get(blockEntity.field_11867) == blockEntity && state.method_26204() instanceof class_2237 provider) {
                class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.type);
                if (ticker != null) {
                    ticker.tick(this, blockEntity.field_11867, state, blockEntity);
                }
            }
        }
        entitiesOf(class_1309.class).toList().forEach(class_1309::tickEffects);
    }

    public void use(class_3222 player, class_2338 pos) {
        class_2680 state = method_8320(pos);
        state.method_26204().method_55766(state, this, pos, player, new class_3965());
    }

    public void summon(String type, double x, double y, double z, boolean tamed) {
        class_1297 entity = create(type);
        entity.flag("tamed", tamed);
        entity.method_5808(x, y, z, 0.0F, 0.0F);
        method_8649(entity);
    }

    private class_1297 create(String type) {
        return switch (type) {
            case "minecraft:armor_stand" -> new class_1531(this, 0.0, 0.0, 0.0);
            case "minecraft:cat" -> new class_1451(this);
            case "minecraft:wolf" -> new class_1493(this);
            default -> throw new IllegalArgumentException("Unknown entity type '" + type + "'");
        };
    }

    public List<String> describeBlocks() {
        List<String> lines = new ArrayList<>();
        blocks.forEach((pos, state) -> lines.add(key.method_29177() + " " + pos + " " + state + " power=" + emittedPower(pos)));
        return lines;
    }

    public List<String> describeEntities() {
        return entities.values().stream().map(entity -> key.method_29177() + " " + entity.describe()).toList();
    }

    public void save() throws IOException {
        JsonObject data = new JsonObject();
        JsonArray chunkList = new JsonArray();
        chunks.forEach(chunkList::add);
        JsonArray blockList = new JsonArray();
        blocks.forEach((pos, state) -> {
            JsonObject block = new JsonObject();
            block.addProperty("pos", pos.toString());
            block.addProperty("state", state.toString());
            class_2586 blockEntity = blockEntities.get(pos);
            if (blockEntity != null) {
                JsonObject blockEntityData = new JsonObject();
                blockEntity.method_11007(new class_11372(blockEntityData));
                block.add("data", blockEntityData);
            }
            blockList.add(block);
        });
        JsonArray entityList = new JsonArray();
        Stream.concat(entities.values().stream(), unloadedEntities.values().stream().flatMap(List::stream))
                .filter(entity -> !(entity instanceof class_3222)).forEach(entity -> entityList.add(entity.save()));
        data.add("chunks", chunkList);
        data.add("blocks", blockList);
        data.add("entities", entityList);
        Files.createDirectories(directory);
        Files.writeString(directory.resolve("world.json"), new Gson().toJson(data));
        persistentStates.save();
    }

    private void load(JsonObject data) {
        data.getAsJsonArray("chunks").forEach(chunk -> chunks.add(chunk.getAsLong()));
        for (JsonElement element : data.getAsJsonArray("blocks")) {
            JsonObject block = element.getAsJsonObject();
            String[] xyz = block.get("pos").getAsString().split(" ");
            class_2338 pos = new class_2338(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            method_8652(pos, class_2680.parse(block.get("state").getAsString()), 0);
            if (block.has("data")) {
                blockEntities.get(pos).method_11014(new class_11368(block.getAsJsonObject("data")));
            }
        }
        for (JsonElement element : data.getAsJsonArray("entities")) {
            class_1297 entity = create(element.getAsJsonObject().get("type").getAsString());
            entity.load(element.getAsJsonObject());
            class_2338 pos = entity.method_24515();
            unloadedEntities.computeIfAbsent(chunkKey(pos.method_10263() >> 4, pos.method_10260() >> 4), chunk -> new ArrayList<>()).add(entity);
        }
    }
}
