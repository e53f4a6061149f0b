/*
 * Reads a JSON array of package objects into a new ArrayList of MediaPackage, handing each element
 * to one reused MediaPackageAdapter; an empty array gives an empty list, and element order is
 * kept.
 */
package com.dorvovex.tv.subscription.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.subscription.model.MediaPackage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends TypeAdapter {

    /**
     * One instance serves all elements because MediaPackageAdapter keeps no per-call state.
     */
    private MediaPackageAdapter mediaPackageAdapter = new MediaPackageAdapter();

    @Override
    public List<MediaPackage> read(JsonReader reader) throws IOException {
        List<MediaPackage> mediaPackages = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each read consumes one complete object, leaving the reader at the next element or
            // the closing bracket.
            mediaPackages.add(this.mediaPackageAdapter.read(reader));
        }
        reader.endArray();
        return mediaPackages;
    }

    public void writePackages(JsonWriter writer, List<MediaPackage> value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writePackages(writer, (List<MediaPackage>) value);
    }
}
