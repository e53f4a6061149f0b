/*
 * Turns one group record into a PagedResult of ContentItem. Its Identifier field fills the total
 * count, and its Content field is read as a list of broadcasts through a BroadcastListAdapter that
 * wraps the BroadcastTypeAdapter given at construction. Writing throws.
 */
package com.dorvovex.tv.schedule.json;

import b.d.c.I;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

class NodeGroupAdapter extends I<PagedResult<ContentItem>> {
    private final BroadcastListAdapter broadcastListAdapter;

    NodeGroupAdapter(BroadcastTypeAdapter broadcastTypeAdapter) {
        this.broadcastListAdapter = new BroadcastListAdapter(broadcastTypeAdapter);
    }

    @Override
    public PagedResult<ContentItem> a(b.d.c.d.b_2 in) throws IOException {
        PagedResult<ContentItem> result = new PagedResult<>();
        // Items start as an empty list, so a group without Content still returns a non-null list.
        // A Content field replaces that list.
        result.setItems(new ArrayList<ContentItem>());

        in.m();
        while (in.r()) {
            String name = in.y();
            switch (name) {
                case "Identifier":
                    result.setTotalCount(JsonUtils.readIntOrNegOne(in));
                    break;
                case "Content":
                    result.setItems(broadcastListAdapter.a(in));
                    break;
                default:
                    in.C();
            }
        }
        in.p();
        return result;
    }

    @Override
    public void a(b.d.c.d.d_2 out, PagedResult<ContentItem> value) throws IOException {
        throw new UnsupportedOperationException();
    }
}
