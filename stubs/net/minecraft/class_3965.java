// Stand-in for Minecraft's BlockHitResult: where a click hit a block.
package net.minecraft;

public class class_3965 {
}
