/*
 * Mixin accessor on class_1531 that exposes its method_6902 through an invoker, so mod code can
 * set the marker flag directly.
 */
package com.example.mixin;

import net.minecraft.class_1531;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches the armor stand's private setMarker, which turns the hologram and label stands into
 * markers.
 */
@Mixin(class_1531.class)
public interface ArmorStandEntityAccessor {
    @Invoker("method_6902")
    void femboyMacine$setMarker(boolean marker);
}
