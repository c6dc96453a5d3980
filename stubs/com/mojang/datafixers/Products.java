// Replacement for DataFixerUpper's Products: the grouped fields of a record codec, waiting for the record's constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function7;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Products {
    public interface P3<O, A, B, C> {
        RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<A, B, C, O> function);
    }

    public interface P7<O, A, B, C, D, E, F, G> {
        RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function7<A, B, C, D, E, F, G, O> function);
    }
}
