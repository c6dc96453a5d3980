// Stand-in for Minecraft's ItemGroup: a creative tab and the items it lists.
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, class_7914 entryCollector) {
        this.displayName = displayName;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public void collect(class_7704 entries) {
        // Runs the collector afresh on every call, with no caching; Minecraft fills and keeps the
        // group's stacks when its display context changes.
        entryCollector.accept(null, entries);
    }

    /**
     * The icon is only drawn by the client, so it is not kept.
     */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913 method_47320(Supplier<class_1799> icon) {
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, entryCollector);
        }
    }

    /**
     * The display context (enabled features, operator tab) means nothing here and is passed as null.
     */
    @FunctionalInterface
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
