// Stand-in for Minecraft's LivingEntity: equipment and status effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_1309 extends class_1297 {
    /**
     * Equipment by the slot names of the item command, such as weapon.mainhand and armor.feet.
     */
    final Map<String, class_1799> equipment = new TreeMap<>();
    final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_1937 world) {
        super(world);
    }

    public void equip(String slot, class_1799 stack) {
        if (!slot.matches("weapon\\.(mainhand|offhand)|armor\\.(head|chest|legs|feet)")) {
            throw new IllegalArgumentException("Unknown slot '" + slot + "'");
        }
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return equipment.getOrDefault("weapon.mainhand", class_1799.EMPTY);
    }

    public class_1799 method_6079() {
        return equipment.getOrDefault("weapon.offhand", class_1799.EMPTY);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot.slotName, class_1799.EMPTY);
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    /**
     * Always stores the effect, replacing any of its type, and returns true; Minecraft may refuse
     * or merge it.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.type, effect);
        return true;
    }

    /**
     * Fixed false, so nothing glides.
     */
    public boolean method_6128() {
        return false;
    }

    void tickEffects() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
