// Stand-in for Minecraft's Team: a scoreboard team with a prefix and its members' names.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    private final String name;
    final Set<String> players = new LinkedHashSet<>();
    private class_2561 prefix = class_2561.method_43473();
    private class_2561 suffix = class_2561.method_43473();

    class_268(String name) {
        this.name = name;
    }

    public String method_1197() {
        return name;
    }

    public Collection<String> method_1204() {
        return players;
    }

    public void method_1138(class_2561 prefix) {
        this.prefix = prefix;
    }

    public void method_1139(class_2561 suffix) {
        this.suffix = suffix;
    }

    /**
     * Colour and name tag visibility only change how the client draws names.
     */
    public void method_1141(class_124 color) {
    }

    public void method_1149(class_270.class_272 rule) {
    }

    @Override
    public String toString() {
        return name + " prefix=\"" + prefix.getString() + "\" suffix=\"" + suffix.getString() + "\" members=" + players;
    }
}
