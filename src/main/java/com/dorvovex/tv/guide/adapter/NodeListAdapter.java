package com.dorvovex.tv.guide.adapter;

import b.d.c.I;

import com.dorvovex.tv.schedule.json.ProgramAdapter;
import com.dorvovex.tv.guide.model.NodeList;

import java.io.IOException;
import java.util.ArrayList;

public class NodeListAdapter extends I<NodeList> {

    /**
     * Does nothing, as writing a {@code NodeList} is not supported.
     *
     * @param out   {@link b.d.c.d.d_2} that is left untouched
     * @param value {@link NodeList} that is not written
     */
    @Override
    public void a(b.d.c.d.d_2 out, NodeList value) throws IOException {
    }

    /**
     * Read and return a new {@code NodeList} instance from
     * the given {@link b.d.c.d.b_2}
     *
     * @param in {@link b.d.c.d.b_2} to read from
     * @return the unmarshalled {@code NodeList} instance
     * @throws IOException if anything goes wrong
     */
    @Override
    public NodeList a(b.d.c.d.b_2 in) throws IOException {
        // The list is created before reading, so the result never has null items, even when no
        // Nodes key appears.
        NodeList result = new NodeList();
        result.setItems(new ArrayList<>());

        in.m();
        while (in.r()) {
            switch (in.y()) {
                case "Nodes":
                    // Each Nodes occurrence appends to the same list rather than replacing it.
                    readItems(in, result);
                    break;
                default:
                    in.C();
                    break;
            }
        }
        in.p();

        return result;
    }

    private void readItems(b.d.c.d.b_2 in, NodeList result) throws IOException {
        // This ProgramAdapter is the one from the schedule json package, not the guide adapter of
        // the same name, and its results go into a list of ContentDetail. A new one is built on every
        // call.
        ProgramAdapter readInNodeAdapter = new ProgramAdapter();

        in.m();
        while (in.r()) {
            switch (in.y()) {
                case "Items":
                    in.l();
                    while (in.r()) {
                        result.getItems().add(readInNodeAdapter.a(in));
                    }
                    in.o();
                    break;
                default:
                    in.C();
                    break;
            }
        }
        in.p();
    }
}
