// Stand-in for Minecraft's PlayerAdvancementTracker: one player's progress, announced when an advancement is done.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final class_3222 owner;
    private final Map<class_8779, class_167> progress = new HashMap<>();

    class_2985(class_3222 owner) {
        this.owner = owner;
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement, key -> new class_167(advancement.criteria()));
    }

    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 advancementProgress = method_12882(advancement);
        boolean wasDone = advancementProgress.isDone();
        if (!advancement.criteria().contains(criterion) || !advancementProgress.obtained.add(criterion)) {
            return false;
        }
        if (!wasDone && advancementProgress.isDone()) {
            // Announced always here; Minecraft also checks the display's announce flag and game
            // rule.
            owner.method_51469().method_8503().print(owner.method_5820() + " has made the advancement [" + advancement.title().getString() + "]");
        }
        return true;
    }
}
