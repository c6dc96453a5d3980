// Stand-in for Minecraft's BlockEntityType: the identity that tickers are checked against.
package net.minecraft;

public final class class_2591<T extends class_2586> {
}
