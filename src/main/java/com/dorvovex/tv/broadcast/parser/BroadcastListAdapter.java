/*
 * Reads a run of broadcast nodes into a BroadcastContentCollection, parsing each one with a single
 * shared BroadcastContentAdapter.
 */
package com.dorvovex.tv.broadcast.parser;

import com.google.gson.stream.JsonReader;

import com.dorvovex.tv.data.api.model.NodeListAdapter;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.broadcast.model.BroadcastContentCollection;

import java.io.IOException;
import java.util.ArrayList;

public class BroadcastListAdapter extends NodeListAdapter<BroadcastContentCollection> {

    @Override
    public BroadcastContentCollection readValue(final b.d.c.d.b_2 in) throws IOException {
        final BroadcastContentAdapter readerAdapter = new BroadcastContentAdapter();
        final BroadcastContentCollection list = new BroadcastContentCollection();
        list.setItems(new ArrayList<BroadcastContent>());
        // Loops until the enclosing container has no more values and neither opens nor closes it,
        // so the caller positions the reader; empty input gives an empty, non-null list.
        while (in.hasNext())
            list.getItems().add(readerAdapter.read(in));
        return list;
    }
}
