// Stand-in for Minecraft's PlayerManager: the online players and the operator list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Set<class_11560> operators = new HashSet<>();

    /**
     * An offline-mode server's player id: a name-based UUID of "OfflinePlayer:" and the name.
     */
    public static GameProfile offlineProfile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_3222 getPlayer(String name) {
        // Names match case-sensitively here; Minecraft's lookup by name ignores case.
        return players.stream().filter(player -> player.method_5820().equals(name)).findFirst().orElse(null);
    }

    public boolean method_14569(class_11560 player) {
        return operators.contains(player);
    }

    public void setOperator(String name, boolean operator) {
        class_11560 entry = new class_11560(offlineProfile(name));
        if (operator) {
            operators.add(entry);
        } else {
            operators.remove(entry);
        }
    }

    public class_3222 join(String name, class_3218 world) {
        class_3222 player = new class_3222(world, offlineProfile(name));
        players.add(player);
        player.teleport(world, 0.5, 64.0, 0.5);
        return player;
    }

    public void leave(class_3222 player) {
        players.remove(player);
        player.method_31472();
    }
}
