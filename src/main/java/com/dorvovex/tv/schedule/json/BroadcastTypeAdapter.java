/*
 * Builds one ContentItem from a record of named fields. Identifier and Channel set scalar fields,
 * Content goes through readDetails, and Availabilities goes through readAvailability. readDetails
 * sends Description to readTitle and Nodes to readItems, which passes each item to readImage. Each
 * helper wraps its own loop in an m() and p() pair, or an l() and o() pair, matching the shape of
 * its caller's loop. Names that are not matched go to C() at every level, and writing throws.
 */
package com.dorvovex.tv.schedule.json;

import b.d.c.I;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.data.api.model.AvailabilityListener;
import com.dorvovex.tv.data.api.model.TextListener;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class BroadcastTypeAdapter extends I<ContentItem> {
    /**
     * Walks a list of entries and keeps only AvailabilityStart and AvailabilityEnd, reading each
     * as a string through readStringOrEmpty and parsing it with a DateParser created for this
     * call. Every entry writes to the same sink, so with two entries the second one's start and
     * end overwrite the first's. An entry that lacks one of the two names leaves the earlier value
     * in place.
     */
    private void readAvailability(b.d.c.d.b_2 reader, AvailabilityListener sink) throws IOException {
        DateUtils.DateParser dateParser = new DateUtils.DateParser();
        reader.l();
        while (reader.r()) {
            reader.m();
            while (reader.r()) {
                String name = reader.y();
                switch (name) {
                    case "AvailabilityStart":
                        sink.setAvailabilityStart(dateParser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                        break;
                    case "AvailabilityEnd":
                        sink.setAvailabilityEnd(dateParser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
                        break;
                    default:
                        reader.C();
                        break;
                }
            }
            reader.p();
        }
        reader.o();
    }

    private void readDetails(b.d.c.d.b_2 reader, TextListener sink) throws IOException {
        reader.m();
        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Description":
                    readTitle(reader, sink);
                    break;
                case "Nodes":
                    readItems(reader, sink);
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
    }

    /**
     * Only the Title name is kept, and it goes to setCode. Any other name inside Description goes
     * to C().
     */
    private void readTitle(b.d.c.d.b_2 reader, TextListener sink) throws IOException {
        reader.m();
        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Title":
                    sink.setCode(JsonUtils.readStringOrEmpty(reader));
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
    }

    /**
     * Values are held in locals until the loop ends, so Identifier, Kind and ContentPath may
     * arrive in any order, and a repeated name keeps its last value.
     */
    private void readImage(b.d.c.d.b_2 reader, TextListener sink) throws IOException {
        reader.m();
        boolean isImage = false;
        String imageName = null, imageUrl = null;

        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Identifier":
                    imageName = JsonUtils.readStringOrEmpty(reader);
                    break;
                case "Kind":
                    String kind = JsonUtils.readStringOrEmpty(reader);
                    isImage = "Image".equalsIgnoreCase(kind);
                    break;
                case "ContentPath":
                    imageUrl = JsonUtils.readStringOrEmpty(reader);
                    break;
                default:
                    reader.C();
                    break;
            }
        }

        // The sink is touched only when Kind equals Image ignoring case, for example "IMAGE" or
        // "image". It then gets Identifier as the name and ContentPath as the description, and
        // null for whichever of the two was absent.
        if (isImage) {
            sink.setName(imageName);
            sink.setDescription(imageUrl);
        }

        reader.p();
    }

    /**
     * Every element of Items goes to readImage with the same sink, so when several items are
     * images, the last one's name and description remain.
     */
    private void readItems(b.d.c.d.b_2 reader, TextListener sink) throws IOException {
        reader.m();
        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Items":
                    reader.l();
                    while (reader.r()) {
                        readImage(reader, sink);
                    }
                    reader.o();
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
    }

    /**
     * A new ContentItem is created on each call and serves as the sink for readDetails and
     * readAvailability, so nested fields land directly on it. Fields may come in any order.
     */
    @Override
    public ContentItem a(b.d.c.d.b_2 in) throws IOException {
        in.m();
        ContentItem item = new ContentItem();

        while (in.r()) {
            String name = in.y();
            switch (name) {
                case "Identifier":
                    item.setId(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Content":
                    readDetails(in, item);
                    break;
                case "Channel":
                    item.setChannelId(JsonUtils.readIntOrNegOne(in));
                    break;
                case "Availabilities":
                    readAvailability(in, item);
                    break;
                default:
                    in.C();
            }
        }
        in.p();
        return item;
    }

    /**
     * Serialization is refused: any write throws UnsupportedOperationException with a message
     * naming this adapter.
     */
    @Override
    public void a(b.d.c.d.d_2 out, ContentItem value) throws IOException {
        throw new UnsupportedOperationException("write<BroadcastTypeAdapter>");
    }
}
