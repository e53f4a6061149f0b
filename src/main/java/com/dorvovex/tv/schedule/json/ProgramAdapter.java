/*
 * Builds one ContentDetail from a program record, passing the ContentDetail itself as the sink to
 * every helper. readDetails sends Description, Awards and TechnicalAttributes to ContentParser and
 * keeps Nodes (images) and Series for the local helpers. Availabilities and Relations are also
 * delegated to ContentParser. Names that are not matched go to C() at every level, and writing
 * does nothing.
 */
package com.dorvovex.tv.schedule.json;

import b.d.c.I;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class ProgramAdapter extends I<ContentDetail> {
    /**
     * Because the sink is a ProgramDetailsSink, one ContentDetail receives the description fields,
     * awards, audio tracks, images and series data from a single pass over Content.
     */
    private void readDetails(b.d.c.d.b_2 reader, ProgramDetailsSink sink) throws IOException {
        reader.m();
        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Description":
                    ContentParser.readDetails(reader, sink);
                    break;
                case "Nodes":
                    readItems(reader, sink);
                    break;
                case "Awards":
                    ContentParser.readEvents(reader, sink);
                    break;
                case "Series":
                    readSeries(reader, sink);
                    break;
                case "TechnicalAttributes":
                    ContentParser.readAudioTracks(reader, sink);
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
    }

    /**
     * Values are buffered, so field order does not matter. Only an item whose Kind equals Image
     * ignoring case writes its Identifier as the name and its ContentPath as the description;
     * items of any other kind, such as "Video", are read and dropped.
     */
    private void readImage(b.d.c.d.b_2 reader, ProgramDetailsSink sink) throws IOException {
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

        if (isImage) {
            sink.setName(imageName);
            sink.setDescription(imageUrl);
        }

        reader.p();
    }

    /**
     * Every Items entry shares the sink, so with two images the second one's name and description
     * replace the first's.
     */
    private void readItems(b.d.c.d.b_2 reader, ProgramDetailsSink sink) throws IOException {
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
     * Season and Episode go through readIntOr with 0 as the fallback argument, while both
     * identifiers are read as strings through readStringOrEmpty. A name repeated in the block
     * overwrites the earlier value.
     */
    private void readSeries(b.d.c.d.b_2 reader, ProgramDetailsSink sink) throws IOException {
        reader.m();
        while (reader.r()) {
            String name = reader.y();
            switch (name) {
                case "Identifier":
                    sink.setIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "GlobalSeriesIdentifier":
                    sink.setSeriesIdentifier(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Season":
                    sink.setSeasonNumber(JsonUtils.readIntOr(reader, 0));
                    break;
                case "Episode":
                    sink.setEpisodeNumber(JsonUtils.readIntOr(reader, 0));
                    break;
                default:
                    reader.C();
                    break;
            }
        }
        reader.p();
    }

    /**
     * Each recognised name writes straight onto the new item, so fields may come in any order, and
     * a repeated name keeps its last value.
     */
    @Override
    public ContentDetail a(b.d.c.d.b_2 in) throws IOException {
        ContentDetail item = new ContentDetail();
        in.m();
        while (in.r()) {
            String name = in.y();
            switch (name) {
                case "Identifier":
                    // Identifier is read directly with in.A(), unlike Channel and HasRelatedVod,
                    // which go through JsonUtils.
                    item.setId(in.A());
                    break;
                case "Content":
                    readDetails(in, item);
                    break;
                case "Channel":
                    item.setChannelId(JsonUtils.readIntOrNegOne(in));
                    break;
                case "Availabilities":
                    ContentParser.readAvailability(in, item);
                    break;
                case "Relations":
                    ContentParser.readNodeRelations(in, item);
                    break;
                case "HasRelatedVod":
                    item.setHasRelatedVod(JsonUtils.readBooleanOrFalse(in));
                    break;
                default:
                    in.C();
            }
        }
        in.p();
        return  item;
    }

    @Override
    public void a(b.d.c.d.d_2 out, ContentDetail value) throws IOException {
        // Read-only adapter: writing does nothing.
    }
}
