/*
 * Reads successive show objects into a ShowList, one ShowAdapter call per element, until hasNext
 * reports no more.
 */
package com.dorvovex.tv.api.adapter.detail;

import com.google.gson.stream.JsonReader;
import com.dorvovex.tv.data.api.model.NodeListAdapter;
import com.dorvovex.tv.api.model.detail.ShowList;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses a list of entries into a {@link ShowList}
 */
public class ShowListAdapter extends NodeListAdapter<ShowList> {

    @Override
    public ShowList readValue(b.d.c.d.b_2 in) throws IOException {
        // ShowAdapter holds no fields, so one instance serves every element.
        ShowAdapter entryReader = new ShowAdapter();
        ShowList showList = new ShowList();
        showList.setItems(new ArrayList<>());
        while (in.hasNext()) {
            showList.getItems().add(entryReader.read(in));
        }
        return showList;
    }
}
