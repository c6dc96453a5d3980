// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
    /**
     * Reads "namespace:path[name=value,...]", the form toString writes.
     */
    public static class_2680 parse(String text) {
        int bracket = text.indexOf('[');
        class_2960 id = class_2960.parse(bracket < 0 ? text : text.substring(0, bracket));
        class_2248 block = class_7923.field_41175.get(id);
        if (block == null) {
            throw new IllegalArgumentException("Unknown block type '" + id + "'");
        }
        class_2680 state = block.method_9564();
        if (bracket >= 0) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] nameValue = pair.split("=");
                class_2769<?> property = state.values.keySet().stream().filter(candidate -> candidate.name.equals(nameValue[0])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Block " + id + " does not have property '" + nameValue[0] + "'"));
                state = state.withParsed(property, nameValue[1]);
            }
        }
        return state;
    }

    private <T extends Comparable<T>> class_2680 withParsed(class_2769<T> property, String value) {
        return method_11657(property, property.parser.apply(value));
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // A property the block lacks gives null here, where Minecraft throws
        // IllegalArgumentException.
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        // A property the block lacks is simply added here, where Minecraft throws
        // IllegalArgumentException.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    /**
     * Every block but air counts as a full solid cube.
     */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
        // Minecraft instead checks whether the block's shape covers that whole face, so non-cube
        // blocks can answer false there.
        return block != class_2248.AIR;
    }

    @Override
    public String toString() {
        StringJoiner properties = new StringJoiner(",", "[", "]").setEmptyValue("");
        values.forEach((property, value) -> properties.add(property.name + "=" + value));
        return class_7923.field_41175.method_10221(block) + properties.toString();
    }
}
