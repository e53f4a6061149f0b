/*
 * Reads successive entry objects into a ContentList of Season values, one ContentItemAdapter call
 * each, and stops when hasNext reports no more.
 */
package com.dorvovex.tv.api.adapter.list;

import com.google.gson.stream.JsonReader;
import com.dorvovex.tv.data.api.model.NodeListAdapter;
import com.dorvovex.tv.api.model.list.ContentList;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses a list of entries into a {@link ContentList}
 */
public class ContentListAdapter extends NodeListAdapter<ContentList> {

    @Override
    public ContentList readValue(b.d.c.d.b_2 in) throws IOException {
        // The item adapter holds no fields, so a single instance is reused for every element.
        ContentItemAdapter entryReader = new ContentItemAdapter();
        ContentList contentList = new ContentList();
        contentList.setItems(new ArrayList<>());
        while (in.hasNext()) {
            contentList.getItems().add(entryReader.read(in));
        }
        return contentList;
    }
}
