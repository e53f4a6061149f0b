/*
 * Wraps a value that may be null, where null counts as empty: isEmpty reports that, and get throws
 * NoSuchElementException instead of returning null.
 */
package com.dorvovex.tv.optional;

import java.util.NoSuchElementException;

public class OptionalValue<M> {

    private final M value;

    public OptionalValue(M value) {
        this.value = value;
    }

    public M get() {
        if(this.value == null) {
            throw new NoSuchElementException("No value present");
        }

        return this.value;
    }

    public boolean isEmpty() {
        return this.value == null;
    }
}
