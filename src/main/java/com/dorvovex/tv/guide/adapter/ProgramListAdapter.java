package com.dorvovex.tv.guide.adapter;

import b.d.c.I;

import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.guide.model.ProgramList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends I<ProgramList> {

    private ProgramAdapter programAdapter = new ProgramAdapter();

    /**
     * Does nothing, as writing a {@code ProgramList} is not supported.
     *
     * @param out   {@link b.d.c.d.d_2} that is left untouched
     * @param value {@link ProgramList} that is not written
     */
    @Override
    public void a(b.d.c.d.d_2 out, ProgramList value) throws IOException {
    }

    /**
     * Read and return a new {@code ProgramList} instance from
     * the given {@link b.d.c.d.b_2}
     *
     * @param in {@link b.d.c.d.b_2} to read from
     * @return the unmarshalled {@code ProgramList} instance
     * @throws IOException if anything goes wrong
     */
    @Override
    public ProgramList a(b.d.c.d.b_2 in) throws IOException {
        ProgramList result = new ProgramList();

        // Items are gathered locally and set once the loop ends, so the result always gets a
        // non-null list, empty when no Results key is read.
        List<Program> items = new ArrayList<>();
        in.m();
        while (in.r()) {
            switch (in.y()) {
                // A repeated Results key appends to the same list.
                case "Results":
                    in.l();
                    while (in.r()) {
                        items.add(programAdapter.a(in));
                    }
                    in.o();
                    break;
                default:
                    in.C();
                    break;
            }
        }
        in.p();
        result.setItems(items);

        return result;
    }
}
