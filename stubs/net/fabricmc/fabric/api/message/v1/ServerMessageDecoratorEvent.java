// Stand-in for Fabric API's ServerMessageDecoratorEvent: each decorator rewrites the chat message in turn.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7492;

public final class ServerMessageDecoratorEvent {
    public static final class_2960 CONTENT_PHASE = class_2960.method_60655("fabric", "content");
    /**
     * Chains decorators in registration order; Fabric orders by phase, content first.
     */
    public static final Event<class_7492> EVENT = new Event<>(listeners -> (sender, message) -> {
        class_2561 decorated = message;
        for (class_7492 decorator : listeners) {
            decorated = decorator.decorate(sender, decorated);
        }
        return decorated;
    });
}
