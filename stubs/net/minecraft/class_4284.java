// Stand-in for Minecraft's DataFixTypes: the stand-in has no older data to upgrade.
package net.minecraft;

public enum class_4284 {
    field_19212
}
