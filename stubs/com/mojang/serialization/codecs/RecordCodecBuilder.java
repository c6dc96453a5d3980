// Replacement for DataFixerUpper's RecordCodecBuilder: a codec for a record built from its fields' codecs and getters.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/**
 * Encodes only to and from JSON objects and returns values directly, whereas DataFixerUpper's
 * record codecs work over any DynamicOps and report failures through DataResult.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> fields = builder.apply(new Instance<>()).codec;
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            fields.encode(value, object);
            return object;
        }, json -> fields.decode(json.getAsJsonObject()));
    }

    private void encodeField(O value, JsonObject target) {
        codec.encode(getter.apply(value), target);
    }

    /**
     * Only three-field and seven-field groups exist here; DataFixerUpper's Instance offers groups
     * of one up to sixteen fields.
     */
    public static final class Instance<O> {
        @SuppressWarnings("unchecked")
        public <A, B, C> Products.P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return (instance, function) -> build(values -> function.apply((A) values[0], (B) values[1], (C) values[2]), a, b, c);
        }

        @SuppressWarnings("unchecked")
        public <A, B, C, D, E, F, G> Products.P7<O, A, B, C, D, E, F, G> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g) {
            return (instance, function) -> build(values -> function.apply((A) values[0], (B) values[1], (C) values[2],
                    (D) values[3], (E) values[4], (F) values[5], (G) values[6]), a, b, c, d, e, f, g);
        }

        @SafeVarargs
        private RecordCodecBuilder<O, O> build(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
            return new RecordCodecBuilder<>(new MapCodec<>() {
                @Override
                public void encode(O value, JsonObject target) {
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        field.encodeField(value, target);
                    }
                }

                @Override
                public O decode(JsonObject source) {
                    Object[] values = new Object[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = fields[i].codec.decode(source);
                    }
                    return constructor.apply(values);
                }
            }, Function.identity());
        }
    }
}
