// Stand-in for Fabric API's Event: listeners called in registration order through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public T invoker() {
        return invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Only one phase is used per event here, so listeners keep registration order.
     */
    public void register(class_2960 phase, T listener) {
        listeners.add(listener);
    }
}
