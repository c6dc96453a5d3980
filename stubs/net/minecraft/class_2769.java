// Stand-in for Minecraft's Property: a named block state property.
package net.minecraft;

import java.util.function.Function;

public abstract class class_2769<T extends Comparable<T>> {
    final String name;
    final T first;
    final Function<String, T> parser;

    protected class_2769(String name, T first, Function<String, T> parser) {
        this.name = name;
        this.first = first;
        this.parser = parser;
    }
}
