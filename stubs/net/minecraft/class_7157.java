// Stand-in for Minecraft's CommandRegistryAccess: registry lookups for command arguments, which nothing here asks for.
package net.minecraft;

public final class class_7157 {
}
