// Stand-in for Minecraft's ServerCommandSource: who runs a command, in which world, and where its replies go.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    @Nullable
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3218 world, @Nullable class_3222 player) {
        this.server = server;
        this.world = world;
        this.player = player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    @Nullable
    public class_3222 method_44023() {
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft also relays the message to other operators when it
        // is true.
        method_9213(feedback.get());
    }

    /**
     * A player source reads the reply as a message; the console's is printed as the server's.
     */
    public void method_9213(class_2561 message) {
        if (player != null) {
            player.method_7353(message, false);
        } else {
            server.print("[Server] " + message.getString());
        }
    }
}
