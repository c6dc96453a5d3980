// Stand-in for Minecraft's EquipmentSlot: the armor slots.
package net.minecraft;

/**
 * Holds only the four armor slots; Minecraft's EquipmentSlot also has hand and body slots.
 */
public enum class_1304 {
    field_6166("armor.feet"),
    field_6172("armor.legs"),
    field_6174("armor.chest"),
    field_6169("armor.head");

    final String slotName;

    class_1304(String slotName) {
        this.slotName = slotName;
    }
}
