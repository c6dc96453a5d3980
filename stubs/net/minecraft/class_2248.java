// Stand-in for Minecraft's Block: its state manager and default state; AIR and STONE make the flat world, and REDSTONE_WIRE
// only has the power that the stand-in world works out for it.
package net.minecraft;

public class class_2248 extends class_4970 {
    public static final class_2248 AIR = register("air");
    public static final class_2248 STONE = register("stone");
    public static final class_2248 REDSTONE_WIRE = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", "redstone_wire"),
            new class_2248(class_4970.class_2251.method_9637()) {
                @Override
                protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                    // Only the power property; Minecraft's redstone wire also has a connection
                    // property for each side.
                    builder.method_11667(class_2741.field_12511);
                }
            });
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248(class_4970.class_2251.method_9637()));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }
}
