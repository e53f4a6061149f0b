/*
 * Gson TypeAdapter that turns the Nodes, Items array of a JSON object into an AttributeList with
 * one Attribute per element; write does nothing. readAvailability maps each element's Identifier,
 * Kind, Language and subscription identifiers onto an Attribute and derives a rank from Kind. Each
 * nested helper opens and closes one object or array and skips unknown keys, so the stream stays
 * aligned between calls.
 */
package com.dorvovex.tv.catalog.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.model.content.Attribute;
import com.dorvovex.tv.model.content.AttributeList;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

public class NodeListTypeAdapter extends TypeAdapter<AttributeList> {
    /**
     * The attribute's names list must already exist; readAvailability creates it just before calling.
     * Each element is read as an object with a single field, and only SubscriptionIdentifier
     * values are appended.
     */
    private static void readSubscriptionIds(JsonReader reader, Attribute attribute) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            // Only one key is read per element, so a second key would leave endObject facing a
            // name and it would throw.
            String name = reader.nextName();
            switch (name) {
                case "SubscriptionIdentifier":
                    String subscriptionId = JsonUtils.readStringOrEmpty(reader);
                    attribute.getNames().add(subscriptionId);
                    break;
                default:
                    // An element whose only key is something else adds nothing to the names list.
                    reader.skipValue();
                    break;
            }
            reader.endObject();
        }
        reader.endArray();
    }

    /**
     * Consumes one item object and returns a new Attribute. Fields whose keys are absent keep
     * whatever values the Attribute constructor leaves them with.
     */
    public static Attribute readAvailability(JsonReader reader) throws IOException {
        final Attribute attribute = new Attribute();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Identifier":
                    attribute.setKey(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Kind":
                    final String kind = JsonUtils.readStringOrEmpty(reader);
                    // The raw Kind string is kept as the value and also mapped to a rank by a
                    // case-sensitive match: SubscriptionStore gives 1, NowSubscriptionStore gives
                    // 2, and any other string gives 0.
                    attribute.setValue(kind);

                    switch (kind) {
                        case "SubscriptionStore":
                            attribute.setRank(1);
                            break;
                        case "NowSubscriptionStore":
                            attribute.setRank(2);
                            break;
                        default:
                            attribute.setRank(0);
                            break;
                    }
                    break;
                case "Content":
                    readDescription(reader, attribute);
                    break;
                case "Availabilities":
                    // A fresh list is created for each Availabilities key, so if that key appeared
                    // twice only the second array's identifiers would remain.
                    attribute.setNames(new ArrayList<String>());
                    readSubscriptionIds(reader, attribute);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return attribute;
    }

    /**
     * Follows Content and then Description to reach the Language value, which becomes the
     * attribute's label.
     */
    private static void readDescription(JsonReader reader, Attribute attribute) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Description":
                    readLanguage(reader, attribute);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    private static void readLanguage(JsonReader reader, Attribute attribute) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Language":
                    attribute.setLabel(JsonUtils.readStringOrEmpty(reader));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    @Override
    public void write(JsonWriter out, AttributeList value) throws IOException {
        // Only reading is supported
    }

    @Override
    public AttributeList read(JsonReader reader) throws IOException {
        reader.beginObject();

        final AttributeList list = new AttributeList();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Nodes":
                    reader.beginObject();
                    // Only Items under Nodes is read; each element becomes one Attribute appended
                    // in array order, and an empty array gives an empty list.
                    while (reader.hasNext()) {
                        String itemName = reader.nextName();
                        switch (itemName) {
                            case "Items":
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    list.addAttribute(readAvailability(reader));
                                }
                                reader.endArray();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return list;
    }
}
