// Stand-in for Minecraft's AbstractBlock: the behaviour a block may override, with default answers.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    /**
     * Rebuilds the block from default settings; there are no settings to write.
     */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        return new MapCodec<>() {
            @Override
            public void encode(B value, JsonObject target) {
            }

            @Override
            public B decode(JsonObject source) {
                return blockFromSettings.apply(class_2251.method_9637());
            }
        };
    }

    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected boolean method_9506(class_2680 state) {
        return false;
    }

    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Block settings only matter to the client and to survival play, which the stand-in has none
     * of, so they are accepted and not kept.
     */
    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            // The key is dropped here; Minecraft fails to build a block whose settings have no
            // registry key.
            return this;
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_29292() {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            return this;
        }
    }
}
