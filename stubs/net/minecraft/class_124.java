// Stand-in for Minecraft's Formatting: the named chat colours used here.
package net.minecraft;

public enum class_124 {
    field_1054(0xFFFF55),
    field_1061(0xFF5555),
    field_1068(0xFFFFFF),
    field_1076(0xFF55FF),
    field_1080(0xAAAAAA);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
