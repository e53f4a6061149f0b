/*
 * Turns one broadcast node from streamed JSON into a BroadcastContent. read walks the top-level
 * object and takes the id. It hands Relations, Availabilities and the Description block to
 * ContentParser. readContent and readItems go down into the Nodes list, where readBroadcastItem
 * builds one ContentItem per entry. Each entry either sets the node's poster fields or is appended
 * to both the broadcast list and the related-id list, so read must create the id list and
 * readItems the broadcast list before any entry is parsed. Keys not named in a switch are skipped
 * whole, which keeps the reader's position correct.
 */
package com.dorvovex.tv.broadcast.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

public class BroadcastContentAdapter extends TypeAdapter<BroadcastContent> {

    /**
     * Reads the node's Content object: Description goes to ContentParser.readDetails with the node
     * as target and Nodes to readItems. On return the reader sits just past the closing brace.
     */
    private void readContent(JsonReader in, final BroadcastContent node) throws IOException {
        String key;
        in.beginObject();
        while (in.hasNext()) {
            key = in.nextName();
            switch (key) {
                case "Description":
                    ContentParser.readDetails(b.d.c.d.b_2.of(in), node);
                    break;
                case "Nodes":
                    readItems(in, node);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }

    /**
     * Parses one Nodes.Items entry into a new ContentItem. The Kind, Role, Identifier and
     * ContentPath values are only gathered while reading, and the decision is made after the whole
     * object is read, so those keys may come in any order.
     */
    private void readBroadcastItem(JsonReader in, final BroadcastContent node) throws IOException {
        String key, tmp, posterIdentifier = null, description = null;
        boolean isPoster = false, isImage = false, isBroadcast = false;
        String value;
        in.beginObject();
        final ContentItem item = new ContentItem();
        // Starts with no id; only the broadcast branch below assigns one.
        item.setId(null);
        while (in.hasNext()) {
            key = in.nextName();
            switch (key) {
                case "Content":
                    in.beginObject();
                    while (in.hasNext()) {
                        key = in.nextName();
                        switch (key) {
                            // Only Duration and Language are taken from Content.Description; every
                            // other key inside Content is skipped.
                            case "Description":
                                in.beginObject();
                                while (in.hasNext()) {
                                    key = in.nextName();
                                    switch (key) {
                                        case "Duration":
                                            value = JsonUtils.readStringOrEmpty(in);
                                            item.setDuration(value);
                                            break;
                                        case "Language":
                                            value = JsonUtils.readStringOrEmpty(in);
                                            item.setLanguage(value);
                                            break;
                                        default:
                                            in.skipValue();
                                            break;
                                    }
                                }
                                in.endObject();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                case "Identifier":
                    value = JsonUtils.readStringOrEmpty(in);
                    posterIdentifier = value;
                    break;
                case "ContentPath":
                    value = JsonUtils.readStringOrEmpty(in);
                    description = value;
                    break;
                case "Channel":
                    value = JsonUtils.readStringOrEmpty(in);
                    // An empty Channel leaves channelId at its default of 0; a non-numeric value
                    // makes parseInt throw NumberFormatException out of read.
                    if (!value.isEmpty())
                        item.setChannelId(Integer.parseInt(value));
                    break;
                case "Kind":
                    value = JsonUtils.readStringOrEmpty(in);
                    // If Kind appears more than once, the last value sets both flags: Image sets
                    // isPoster, Broadcast sets isBroadcast, and any other value clears both.
                    isPoster = "Image".equalsIgnoreCase(value);
                    isBroadcast = "Broadcast".equalsIgnoreCase(value);
                    break;
                case "Availabilities":
                    // Every Availabilities object writes into the same item, so with several
                    // entries the last one carrying a key wins; an empty array leaves those fields
                    // unchanged.
                    final DateUtils.DateParser parser = new DateUtils.DateParser();
                    in.beginArray();
                    while (in.hasNext()) {
                        in.beginObject();
                        while (in.hasNext()) {
                            key = in.nextName();
                            switch (key) {
                                case "AvailabilityStart":
                                    tmp = JsonUtils.readStringOrEmpty(in);
                                    item.setAvailabilityStart(tmp);
                                    break;
                                case "AvailabilityEnd":
                                    tmp = JsonUtils.readStringOrEmpty(in);
                                    item.setAvailabilityEnd(tmp);
                                    break;
                                case "LicensingEnd":
                                    tmp = JsonUtils.readStringOrEmpty(in);
                                    // LicensingEnd is the only availability field converted,
                                    // through DateParser.parseDateTime, to a long; the start and
                                    // end values stay strings.
                                    item.setLicensingEnd(parser.parseDateTime(tmp));
                                    break;
                                case "Price":
                                    double price = JsonUtils.readDoubleOrNegOne(in);
                                    item.setPrice(price);
                                    break;
                                case "Currency":
                                    tmp = JsonUtils.readStringOrEmpty(in);
                                    item.setCurrency(tmp);
                                    break;
                                default:
                                    in.skipValue();
                                    break;
                            }
                        }
                        in.endObject();
                    }
                    in.endArray();
                    break;
                case "Role":
                    value = JsonUtils.readStringOrEmpty(in);
                    // Role is recorded apart from Kind, so only an entry that is both Image and
                    // Landscape (case ignored) counts as the node's poster.
                    isImage = "Landscape".equalsIgnoreCase(value);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // A landscape image fills the node itself; a broadcast is collected as a related item.
        if (isPoster && isImage) {
            // setName and setDescription are ContentItem's methods, so Identifier lands in
            // posterId and ContentPath in imageContentPath, not in ContentDetail's description
            // field.
            node.setName(posterIdentifier);
            node.setDescription(description);
        }
        else if (isBroadcast && null != posterIdentifier) {
            // Relies on read having installed the id list, since this getter returns null when
            // unset. Each accepted broadcast adds exactly one id and one item.
            node.getRelatedBroadcastIds().add(posterIdentifier);
            item.setId(posterIdentifier);
            // The item lands in the stored list only because readItems set one beforehand;
            // otherwise it would go into a throwaway list.
            node.getBroadcasts().add(item);
        }
        in.endObject();
    }

    private void readItems(JsonReader in, final BroadcastContent node) throws IOException {
        String key;
        in.beginObject();
        // A fresh list for each Nodes object; if Nodes appears twice, only the later one's
        // broadcasts remain, while related ids from both are kept.
        node.setBroadcasts(new ArrayList<ContentItem>());
        while (in.hasNext()) {
            key = in.nextName();
            switch (key) {
                case "Items":
                    in.beginArray();
                    // Each array element is one object, consumed fully by readBroadcastItem, which
                    // leaves the reader at the next element.
                    while (in.hasNext())
                        readBroadcastItem(in, node);
                    in.endArray();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }

    @Override
    public void write(JsonWriter out, BroadcastContent nodeItem) throws IOException {
        // Writing is a no-op; this adapter only reads.
    }

    @Override
    public BroadcastContent read(JsonReader in) throws IOException {
        String key;
        BroadcastContent node = new BroadcastContent();
        // Must happen before parsing, because readBroadcastItem appends to this list through a
        // getter that returns null when unset.
        node.setRelatedBroadcastIds(new ArrayList<String>());
        in.beginObject();
        while (in.hasNext()) {
            key = in.nextName();
            switch (key) {
                case "Identifier":
                    // Read with nextString rather than JsonUtils, so a JSON null here makes Gson
                    // throw instead of giving an empty id.
                    final String id = in.nextString();
                    node.setId(id);
                    break;
                case "Content":
                    readContent(in, node);
                    break;
                case "Relations":
                    ContentParser.readNodeRelations(b.d.c.d.b_2.of(in), node);
                    break;
                case "Availabilities":
                    ContentParser.readAvailability(b.d.c.d.b_2.of(in), node);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // A node without Content or Nodes keeps an unset broadcast list, so its getBroadcasts
        // returns an empty list.
        return node;
    }
}
