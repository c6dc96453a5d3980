// Stand-in for Minecraft's WorldBorder: the default border, never moved.
package net.minecraft;

public class class_2784 {
    public double method_11965() {
        return 59_999_968.0;
    }
}
