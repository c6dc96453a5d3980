// Replacement for DataFixerUpper's Function3.
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function3<A, B, C, R> {
    R apply(A a, B b, C c);
}
