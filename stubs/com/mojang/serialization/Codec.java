// Replacement for DataFixerUpper's Codec: encodes values to and decodes them from gson JSON trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);

    JsonElement encode(A value);

    /**
     * Bad input throws from gson here; DataFixerUpper's codecs return an error DataResult instead.
     */
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    /**
     * Map keys are written as the JSON object's member names, so the key codec must encode to a
     * string.
     */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> object.add(keyCodec.encode(key).getAsString(), elementCodec.encode(value)));
            return object;
        }, json -> {
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(entry -> map.put(keyCodec.decode(new JsonPrimitive(entry.getKey())), elementCodec.decode(entry.getValue())));
            return map;
        });
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> {
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decode(element)));
            return list;
        });
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    /**
     * An empty Optional is left out of the object, and a missing field reads as empty.
     */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public void encode(Optional<A> value, JsonObject target) {
                value.ifPresent(present -> target.add(name, Codec.this.encode(present)));
            }

            @Override
            public Optional<A> decode(JsonObject source) {
                return source.has(name) ? Optional.of(Codec.this.decode(source.get(name))) : Optional.empty();
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> field = optionalFieldOf(name);
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject target) {
                // Unlike DataFixerUpper, which leaves out a value equal to the default, this stub
                // always writes the field.
                field.encode(Optional.of(value), target);
            }

            @Override
            public A decode(JsonObject source) {
                return field.decode(source).orElse(defaultValue);
            }
        };
    }
}
