/*
 * Reads one JSON object into a Filter: the "Filter" key gives its type code through
 * EnumMappers.parseConfigType and "Value" gives its text, while any other key is skipped whole.
 * Writing a Filter throws UnsupportedOperationException.
 */
package com.dorvovex.tv.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class ContentFilterAdapter extends TypeAdapter<Filter> {
    @Override
    public Filter read(JsonReader reader) throws IOException {
        reader.beginObject();
        Filter filter = new Filter();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // An unrecognised type name maps to 0, so parsing goes on instead of failing.
                case "Filter":
                    filter.setFilter(EnumMappers.parseConfigType(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "Value":
                    filter.setValue(JsonUtils.readStringOrEmpty(reader));
                    break;
                default:
                    // skipValue keeps the reader aligned even when an unknown key holds an object
                    // or array.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return filter;
    }

    @Override
    public void write(JsonWriter out, Filter value) throws IOException {
        throw new UnsupportedOperationException();
    }
}
