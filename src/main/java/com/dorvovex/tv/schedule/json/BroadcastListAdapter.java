/*
 * Collects a run of broadcast entries into a list by handing each one to the shared
 * BroadcastTypeAdapter, so every element follows the same field rules as a single ContentItem.
 */
package com.dorvovex.tv.schedule.json;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.data.api.model.NodeListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BroadcastListAdapter extends NodeListAdapter<List<ContentItem>> {
    private final BroadcastTypeAdapter broadcastTypeAdapter;

    public BroadcastListAdapter(BroadcastTypeAdapter broadcastTypeAdapter1) {
        broadcastTypeAdapter = broadcastTypeAdapter1;
    }

    /**
     * A fresh list is built on each call, and entries keep their input order; when in.r() is false
     * at once, the result is an empty list.
     */
    @Override
    public List<ContentItem> readValue(b.d.c.d.b_2 in) throws IOException {
        List<ContentItem> result = new ArrayList<>();
        while (in.r()) {
            ContentItem item = broadcastTypeAdapter.a(in);
            result.add(item);
        }
        return result;
    }
}
