/*
 * Reads a device update from a reader. The top-level Active and Method values are stored as they
 * come, and each element of Devices goes through readDevice into a DeviceEntry. One DateParser is
 * made per call and passed to every readDevice, which turns the LastLogin and CreateTimestamp
 * strings into longs.
 */
package com.dorvovex.tv.device.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.device.model.DeviceEntry;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends I<DeviceUpdate> {

    /**
     * Takes the caller's parser instead of making its own, so every entry in one update shares it.
     * Names other than the five listed go to reader.C().
     */
    private DeviceEntry readDevice(b_2 reader, DateUtils.DateParser parser) throws IOException {
        DeviceEntry deviceEntry = new DeviceEntry();
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Identifier":
                    deviceEntry.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "LastLogin":
                    deviceEntry.setLastLogin(parser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "Name":
                    deviceEntry.setName(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Type":
                    deviceEntry.setType(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "CreateTimestamp":
                    deviceEntry.setCreateTimestamp(parser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
        return deviceEntry;
    }

    @Override
    public DeviceUpdate a(b_2 reader) throws IOException {
        DeviceUpdate update = new DeviceUpdate();
        DateUtils.DateParser parser = new DateUtils.DateParser();
        reader.m();
        while (reader.r()) {
            switch (reader.y()) {
                case "Active":
                    update.setActive(JsonUtils.readBooleanOrFalse(reader));
                    break;
                case "Method":
                    update.setMethod(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Devices":
                    reader.l();
                    // A fresh list is made each time Devices appears, so a repeated Devices key
                    // replaces the earlier list. Without the key, devices stays null.
                    List<DeviceEntry> items = new ArrayList<>();
                    while (reader.r()) {
                        items.add(readDevice(reader, parser));
                    }
                    update.setDevices(items);
                    reader.o();
                    break;
                default:
                    // Unknown top-level names go to reader.C() and leave their fields at default
                    // values.
                    reader.C();
            }
        }
        reader.p();
        return update;
    }

    @Override
    public void a(d_2 writer, DeviceUpdate value) throws IOException {

    }
}
