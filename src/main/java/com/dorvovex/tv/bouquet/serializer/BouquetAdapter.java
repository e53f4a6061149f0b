/*
 * Gson type adapter that converts Bouquet objects to and from a JSON object. Reading accepts the
 * Identifier, Name and Items keys in any order and skips any other key. Writing emits only Name
 * and Items, with each item written as a JSON string, and read turns those strings back into
 * integers.
 */
package com.dorvovex.tv.bouquet.serializer;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BouquetAdapter extends TypeAdapter<Bouquet> {
    @Override
    public void write(final JsonWriter writer, final Bouquet bouquet) throws IOException {
        writer.beginObject();

        writer.name("Name").value(bouquet.getName());

        writer.name("Items");
        writer.beginArray();
        // Expects a non-null item list; each Integer goes out as its decimal text, so 42 becomes
        // "42".
        for (Integer i : bouquet.getItems()) {
            writer.value(String.valueOf(i.intValue()));
        }
        writer.endArray();
        writer.endObject();
    }

    @Override
    public Bouquet read(final JsonReader reader) throws IOException {
        Bouquet bouquet = new Bouquet();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("Identifier".equals(name)) {
                bouquet.setId(JsonUtils.readStringOrEmpty(reader));
            } else if ("Name".equals(name)) {
                bouquet.setName(JsonUtils.readStringOrEmpty(reader));
            } else if ("Items".equals(name)) {
                reader.beginArray();
                List<Integer> items = new ArrayList<>();
                while (reader.hasNext()) {
                    // A value that does not parse as an integer is dropped after its stack trace
                    // is printed, and the loop keeps reading the rest of the array.
                    try {
                    items.add(Integer.valueOf(JsonUtils.readStringOrEmpty(reader)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                reader.endArray();
                bouquet.setItems(items);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return bouquet;
    }
}
