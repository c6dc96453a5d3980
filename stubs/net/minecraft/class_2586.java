// Stand-in for Minecraft's BlockEntity: data kept at a block position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2586 {
    final class_2591<?> type;
    @Nullable
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    /**
     * Empty, so removal is never recorded; Minecraft sets the entity's removed flag.
     */
    public void method_11012() {
    }

    /**
     * The stand-in saves every block entity on save-all, so there is nothing to mark.
     */
    public void method_5431() {
    }

    protected void method_11007(class_11372 view) {
    }

    protected void method_11014(class_11368 view) {
    }
}
