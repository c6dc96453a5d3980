// Stand-in for Minecraft's BlockView: what a block may read its surroundings through.
package net.minecraft;

public interface class_1922 {
}
