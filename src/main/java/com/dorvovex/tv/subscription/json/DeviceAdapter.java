/*
 * Builds a Device from one JSON object by walking its members in order and passing each recognised
 * string value to the matching setter. Unknown keys are skipped, so extra server fields do not
 * stop parsing. DeviceListAdapter calls read once per element of a device array.
 */
package com.dorvovex.tv.subscription.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class DeviceAdapter extends TypeAdapter {

    @Override
    public Device read(JsonReader reader) throws IOException {
        // The reader must be at an object start, or beginObject throws; the matching endObject
        // leaves the reader just past the closing brace for whoever reads next.
        reader.beginObject();
        Device device = new Device();
        while (reader.hasNext()) {
            // Keys match exactly, including case; a repeated key calls its setter again, so the
            // last value wins, and a key that never appears leaves that field null.
            switch (reader.nextName()) {
                case "Identifier":
                    device.setId(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Type":
                    device.setType(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Name":
                    device.setName(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Model":
                    device.setModel(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Version":
                    device.setVersion(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "StreamingShape":
                    device.setStreamingShape(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "MacAddress":
                    device.setMacAddress(JsonUtils.readStringOrEmpty(reader));
                    break;
                default:
                    // The value after an unrecognised name must still be consumed, or the next
                    // nextName call would meet a value token and throw.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return device;
    }

    public void writeDevice(JsonWriter writer, Device value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writeDevice(writer, (Device) value);
    }
}
