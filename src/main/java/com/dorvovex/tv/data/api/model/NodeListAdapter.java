/*
 * Parses an object whose Nodes object holds an Items value, and leaves that value to the
 * subclass's readValue. a(reader) handles the outer object and readItems handles the Nodes object.
 */
package com.dorvovex.tv.data.api.model;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import java.io.IOException;

/**
 * Read-only adapter. Only the value at Nodes.Items reaches readValue, and every other key falls to
 * reader.C().
 */
public abstract class NodeListAdapter<T> extends I<T> {

    /**
     * Called after reader.l() and before reader.o(), so implementations run inside the Items
     * value.
     */
    public abstract T readValue(final b_2 reader) throws IOException;

    private T readItems(final b_2 reader) throws IOException {
        // Stays null when the Nodes object has no Items key.
        T result = null;
        reader.m();
        while (reader.r()) {
            final String name = reader.y();
            switch (name) {
                case "Items":
                    reader.l();
                    result = readValue(reader);
                    reader.o();
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
        return result;
    }

    @Override
    public T a(final b_2 reader) throws IOException {
        // Stays null when no Nodes key appears, and if Nodes occurs twice the later result
        // replaces the earlier one.
        T result = null;
        reader.m();
        while (reader.r()) {
            final String name = reader.y();
            switch (name) {
                case "Nodes":
                    result = readItems(reader);
                    break;
                default:
                    reader.C();
            }
        }
        reader.p();
        return result;
    }

    @Override
    public void a(final d_2 out, final T value) throws IOException {
        throw new UnsupportedOperationException("");
    }
}
