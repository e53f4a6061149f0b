/*
 * Reads a JSON array of filter objects into a list, handing each element to one shared
 * ContentFilterAdapter. An empty array gives an empty list, and writing throws.
 */
package com.dorvovex.tv.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.layout.api.model.Filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContentListAdapter extends TypeAdapter<List<Filter>> {

    private ContentFilterAdapter filterParser = new ContentFilterAdapter();

    @Override
    public List<Filter> read(JsonReader reader) throws IOException {
        reader.beginArray();
        List<Filter> filters = new ArrayList<>();
        while (reader.hasNext()) {
            // Each call consumes exactly one object, so hasNext turns false exactly at the array's
            // closing bracket.
            filters.add(filterParser.read(reader));
        }
        reader.endArray();
        return filters;
    }

    @Override
    public void write(JsonWriter out, List<Filter> value) throws IOException {
        throw new UnsupportedOperationException();
    }

}
