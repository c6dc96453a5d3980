// Stand-in for Minecraft's StateManager: the properties a block's states have.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
    private final S defaultState;

    private class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            // Duplicates are kept here; Minecraft's builder throws IllegalArgumentException on a
            // repeated property name.
            properties.addAll(List.of(added));
            return this;
        }

        /**
         * The default state takes each property's first value.
         */
        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> stateFactory) {
            Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
            properties.forEach(property -> values.put(property, property.first));
            return new class_2689<>(stateFactory.apply(owner, values));
        }
    }
}
