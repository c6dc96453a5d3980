// Stand-in for Minecraft's StatusEffectInstance: an effect with the ticks it has left.
package net.minecraft;

public class class_1293 {
    final class_6880<class_1291> type;
    int duration;

    /**
     * Amplifier and display flags are ignored, unlike Minecraft.
     */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return class_7923.STATUS_EFFECT.method_10221(type.value()) + " " + duration;
    }
}
