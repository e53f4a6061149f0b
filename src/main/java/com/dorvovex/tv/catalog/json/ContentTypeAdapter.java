/*
 * Gson TypeAdapter that turns one catalog asset JSON object into an Asset; write does nothing.
 * read creates the Asset with empty trailer and feature lists, then dispatches the top-level keys.
 * Content is walked through nested Nodes and Items objects whose entries supply image fields,
 * offers and tracks. AvailabilitiesSummary sets availability flags and categories, and several
 * sections are passed to ContentParser to fill the same Asset. Tracks come from
 * AssetParser.readTrack and are filed as trailers or features by their type. Each private helper
 * consumes one JSON value and skips unknown keys, which keeps the shared reader positioned between
 * calls.
 */
package com.dorvovex.tv.catalog.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.data.api.model.RecordingListener;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.json.EnumMappers;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContentTypeAdapter extends TypeAdapter<Asset> {
    /**
     * Arrays under SVOD and NOW both feed one list of strings that becomes the listener's
     * categories, while TVOD entries set flags instead. The categories are set even when the list
     * is empty, so an object with only a TVOD key stores an empty list.
     */
    private void readAvailabilitySummary(JsonReader reader, RecordingListener listener) throws IOException {
        final List<String> genreList = new ArrayList<String>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "SVOD":
                case "NOW":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        genreList.add(JsonUtils.readStringOrEmpty(reader));
                    }
                    break;
                case "TVOD":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Offer types other than buy and rent are ignored.
                        switch (EnumMappers.parseOfferType(JsonUtils.readStringOrEmpty(reader))) {
                            // A buy offer marks the listener available and a rent offer marks it
                            // playable; neither flag is reset to false here.
                            case Offer.TYPE_BUY:
                                listener.setAvailable(true);
                                break;
                            case Offer.TYPE_RENT:
                                listener.setPlayable(true);
                                break;
                        }
                    }
                    break;
                default:
                    reader.skipValue();
                    // continue rather than break, because skipValue has already consumed the whole
                    // value, and reaching endArray afterwards would throw.
                    continue;
            }
            // Shared close for the SVOD, NOW and TVOD arrays, each of which opened an array above.
            reader.endArray();
        }
        listener.setCategories(genreList);
        reader.endObject();
    }

    private void readContent(JsonReader reader, Asset asset) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Description":
                    // For Description, Series, Awards and TechnicalAttributes the reader is passed
                    // through b.d.c.d.b_2.of and ContentParser fills the same asset.
                    ContentParser.readDetails(b.d.c.d.b_2.of(reader), asset);
                    break;
                case "Nodes":
                    readItems(reader, asset);
                    break;
                case "Series":
                    ContentParser.readAsset(b.d.c.d.b_2.of(reader), asset);
                    break;
                case "Awards":
                    // The cast only succeeds if the Asset is also a ProgramDetailsSink; otherwise
                    // a ClassCastException is thrown here.
                    ContentParser.readEvents(b.d.c.d.b_2.of(reader), (ProgramDetailsSink) asset);
                    break;
                case "TechnicalAttributes":
                    ContentParser.readAudioTracks(b.d.c.d.b_2.of(reader), asset);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Reads one element of the Content, Nodes, Items array. Image fields are written only when
     * Kind is Image, and offers are kept only when a recognised Shape is also present. Nested
     * track lists are read in either case.
     */
    private void readImage(JsonReader reader, Asset asset) throws IOException {
        // The values are held in locals because Shape may arrive after Availabilities and Kind
        // after Role, so nothing is applied until the object ends.
        boolean isImage = false, isPoster = false, isLandscape = false;
        String imageId = null;
        String contentPath = null;
        List<Offer> availabilities = null;
        int shape = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Kind":
                    isImage = "Image".equalsIgnoreCase(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Role":
                    final String role = JsonUtils.readStringOrEmpty(reader);
                    isPoster = "Poster".equalsIgnoreCase(role);
                    isLandscape = "Landscape".equalsIgnoreCase(role);
                    break;
                case "Identifier":
                    imageId = JsonUtils.readStringOrEmpty(reader);
                    break;
                case "ContentPath":
                    contentPath = JsonUtils.readStringOrEmpty(reader);
                    break;
                case "Availabilities":
                    // The offers are kept aside rather than stored at once, because the shape that
                    // must be stamped on them may come later in the object.
                    availabilities = OfferParser.parseOffers(b.d.c.d.b_2.of(reader));
                    break;
                case "Shape":
                    // Unlike AssetParser.readTrack, HD3D is accepted here, and an unrecognised
                    // value leaves shape as it was.
                    switch (JsonUtils.readStringOrEmpty(reader)) {
                        case "SD":
                            shape = Offer.SHAPE_SD;
                            break;
                        case "HD":
                            shape = Offer.SHAPE_HD;
                            break;
                        case "UHD":
                            shape = Offer.SHAPE_UHD;
                            break;
                        case "HD3D":
                            shape = Offer.SHAPE_HD3D;
                            break;
                    }
                    break;
                case "Content":
                    // A nested Content object carries the track list, whose tracks go onto the
                    // asset whatever this element's Kind is.
                    readContentNodes(reader, asset);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Offers without a shape, or a shape without offers, are dropped. Example: two offers and
        // Shape "UHD" both get SHAPE_UHD and are then appended to any offers already on the asset.
        if (shape != 0 && availabilities != null) {
            for (Offer offer : availabilities) // Apply the shape to every offer
                offer.setShape(shape);

            // Appending lets several items add offers to one asset, and the first item's list
            // becomes the stored list that later items extend.
            final List<Offer> storedAvailabilities = asset.getAvailabilities();
            if (storedAvailabilities != null)
                storedAvailabilities.addAll(availabilities);
            else
                asset.setAvailabilities(availabilities);
        }

        // A poster's identifier and content path are stored as the asset's name and description,
        // while a landscape image fills its own fields. A later matching element overwrites an
        // earlier one.
        if (isImage && isPoster) {
            asset.setName(imageId);
            asset.setDescription(contentPath);
        } else if (isImage && isLandscape) {
            asset.setLandscapeImageId(imageId);
            asset.setLandscapeImageContentPath(contentPath);
        }

        reader.endObject();
    }

    /**
     * Only the Items array inside Nodes is read, and each of its elements goes to readImage in
     * order.
     */
    private void readItems(JsonReader reader, Asset asset) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Items":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        readImage(reader, asset);
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    private void readContentNodes(JsonReader reader, Asset asset) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Nodes":
                    readNodeItems(reader, asset);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    private void readNodeItems(JsonReader reader, Asset asset) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Items":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // readTrack consumes the whole entry even when it returns null, so
                        // skipping keeps the reader aligned with the array.
                        final Track track = AssetParser.readTrack(reader);
                        if (track == null)
                            continue;

                        // Type 1 is a trailer, type 2 a feature
                        if (track.getType() == 1) {
                            // read() creates both lists up front, but the null fallback also
                            // handles an asset whose list was never set, and set stores the new
                            // list.
                            List<Track> trailers = asset.getTrailer();
                            if (trailers == null)
                                trailers = new ArrayList<>();
                            trailers.add(track);
                            asset.setTrailer(trailers);
                        } else if (track.getType() == 2) {
                            // A track whose type is neither 1 nor 2 matches neither branch and is
                            // not stored on the asset.
                            List<Track> features = asset.getFeature();
                            if (features == null)
                                features = new ArrayList<>();
                            features.add(track);
                            asset.setFeature(features);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    @Override
    public void write(JsonWriter out, Asset value) throws IOException {
        // Only reading is supported
    }

    @Override
    public Asset read(JsonReader reader) throws IOException {
        // Both track lists start empty, so an asset with no tracks has empty lists rather than
        // null.
        final Asset result = new Asset();
        result.setTrailer(new ArrayList<Track>());
        result.setFeature(new ArrayList<Track>());

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Identifier":
                    // Unlike the other keys this uses nextString directly, which throws on a JSON
                    // null, object or array value.
                    result.setId(reader.nextString());
                    break;
                case "Content":
                    readContent(reader, result);
                    break;
                case "AvailabilitiesSummary":
                    // The Asset itself is passed as the RecordingListener, so the flags and
                    // categories land on the result.
                    readAvailabilitySummary(reader, result);
                    break;
                case "Relations":
                    // The cast only succeeds if the Asset is also a ContentSink; otherwise a
                    // ClassCastException is thrown here.
                    ContentParser.readNodeRelations(b.d.c.d.b_2.of(reader), (ContentSink) result);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return result;
    }
}
