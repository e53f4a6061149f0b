/*
 * Parses a JSON object into a ContentArea for Gson, reading only the InContentArea key and
 * skipping every other member.
 */
package com.dorvovex.tv.contentarea.parse;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.contentarea.model.ContentArea;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class ContentAreaReader extends TypeAdapter<ContentArea> {

    @Override
    public ContentArea read(JsonReader jsonReader) throws IOException {
        ContentArea contentArea = new ContentArea();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Every value must be consumed or skipped before the next nextName call, so unknown
            // keys go to skipValue; a missing InContentArea leaves the flag false, and a repeated
            // one lets the last value win.
            switch (jsonReader.nextName()) {
                case "InContentArea":
                    contentArea.setInContentArea(JsonUtils.readBooleanOrFalse(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return contentArea;
    }

    @Override
    public void write(JsonWriter jsonWriter, ContentArea platform) throws IOException {
    }
}
