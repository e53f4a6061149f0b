/*
 * Reads a JSON array of device objects into a new ArrayList, passing each element to one shared
 * DeviceAdapter; an empty array gives an empty list rather than null.
 */
package com.dorvovex.tv.subscription.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.subscription.model.Device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends TypeAdapter {

    /**
     * DeviceAdapter has no fields, so one instance can be reused for every element and every call.
     */
    private DeviceAdapter deviceAdapter = new DeviceAdapter();

    @Override
    public List<Device> read(JsonReader reader) throws IOException {
        List<Device> devices = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Each call consumes exactly one whole object, so hasNext sees the next element or the
            // closing bracket.
            devices.add(this.deviceAdapter.read(reader));
        }
        reader.endArray();
        return devices;
    }

    public void writeDevices(JsonWriter writer, List<Device> value) throws IOException {
        throw new UnsupportedOperationException();
    }


    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writeDevices(writer, (List<Device>) value);
    }
}
