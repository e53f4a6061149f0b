/*
 * Turns a JSON array of key/value objects into a Settings instance for Gson. Each object
 * contributes at most one entry, and writing Settings back to JSON is not supported.
 */
package com.dorvovex.tv.adapter.settings;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class SettingsAdapter extends TypeAdapter<Settings> {

    @Override
    public Settings read(JsonReader jsonReader) throws IOException {
        // Reads an array of objects such as {"Key": "...", "Value": "..."}

        Settings settings = new Settings();
        jsonReader.beginArray();

        while (jsonReader.hasNext()) {
            jsonReader.beginObject();

            String key = null;
            String value = null;

            while (jsonReader.hasNext()) {
                // Field order inside an object does not matter. Any name other than Key or Value
                // has its value skipped, so extra fields cannot derail the reader.
                switch (jsonReader.nextName()) {
                    case "Key":
                        key = JsonUtils.readStringOrEmpty(jsonReader);
                        break;
                    case "Value":
                        value = JsonUtils.readStringOrEmpty(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();

            // Objects with no Key field are dropped. A missing Value still stores the key with a
            // null value, and a repeated key replaces the earlier entry.
            if (key != null) {
                settings.putSetting(key, value);
            }
        }

        jsonReader.endArray();

        return settings;
    }

    @Override
    public void write(JsonWriter jsonWriter, Settings settings) throws IOException {
        // Any attempt to serialize Settings through this adapter ends here with this exception.
        throw new UnsupportedOperationException("");
    }
}
