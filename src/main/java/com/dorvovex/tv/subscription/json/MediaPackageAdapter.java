/*
 * Turns one JSON package object into a MediaPackage. Each recognised key's value goes to its
 * setter: five string fields, plus "Start", which is read as a millisecond date. Other keys are
 * skipped. PackageListAdapter calls read once per array element.
 */
package com.dorvovex.tv.subscription.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class MediaPackageAdapter extends TypeAdapter {

    @Override
    public MediaPackage read(JsonReader reader) throws IOException {
        reader.beginObject();
        MediaPackage mediaPackage = new MediaPackage();
        while (reader.hasNext()) {
            // Matching is exact and case-sensitive; a repeated key overwrites the earlier value,
            // and missing keys leave strings null and start at 0.
            switch (reader.nextName()) {
                case "Identifier":
                    mediaPackage.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Title":
                    mediaPackage.setTitle(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Description":
                    mediaPackage.setDescription(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Type":
                    mediaPackage.setType(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Name":
                    mediaPackage.setName(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Start":
                    // JsonUtils.readDateMillis turns the value into a long, which is stored in the
                    // primitive start field.
                    mediaPackage.setStart(JsonUtils.readDateMillis(reader));
                    break;
                default:
                    // The skipped value must be consumed so the next nextName call sees a name
                    // token.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return mediaPackage;
    }

    public void writeMediaPackage(JsonWriter writer, MediaPackage value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writeMediaPackage(writer, (MediaPackage) value);
    }
}
