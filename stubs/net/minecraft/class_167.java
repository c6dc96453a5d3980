// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement a player has.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final List<String> criteria;
    final Set<String> obtained = new HashSet<>();

    class_167(List<String> criteria) {
        this.criteria = criteria;
    }

    public Iterable<String> method_731() {
        return criteria.stream().filter(criterion -> !obtained.contains(criterion)).toList();
    }

    boolean isDone() {
        return obtained.containsAll(criteria);
    }
}
