// Stand-in for Minecraft's EquipmentAsset: the client-side look of worn equipment.
package net.minecraft;

public final class class_10394 {
}
