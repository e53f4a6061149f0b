/*
 * Gson TypeAdapter that reads one show object into a Show in three levels. read takes the id and
 * relations and passes "Content" to readShowDetails. readShowDetails dispatches its sections and
 * sends "Nodes" to readShowItems, whose array elements go one by one to readShowImage. Each
 * element can become a Season, built through SeasonReader with episodes from EpisodeReader, and
 * can also set the show's artwork. The list fields are created at the start of read, so the later
 * steps can append to them.
 */
package com.dorvovex.tv.api.adapter.detail;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.catalog.json.OfferParser;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter parsing a single show into a {@link Show}
 */
public class ShowAdapter extends TypeAdapter<Show> {

    @Override
    public void write(JsonWriter out, Show value) throws IOException {
    }

    @Override
    public Show read(JsonReader in) throws IOException {
        // A new Show is built on each call, so one adapter instance can parse many shows. The
        // trailer, feature and season lists start empty rather than null, so a show with no items
        // still yields three empty lists.
        Show result = new Show();
        result.setTrailer(new ArrayList<>());
        result.setFeature(new ArrayList<>());
        result.setSeasons(new ArrayList<>());
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Identifier":
                    // nextString needs a string or number token here, and a JSON null makes Gson
                    // throw IllegalStateException.
                    result.setId(in.nextString());
                    break;
                case "Content":
                    readShowDetails(in, result);
                    break;
                case "Relations":
                    // The cast throws ClassCastException at run time if the show is not a
                    // ContentSink.
                    ContentParser.readNodeRelations(b.d.c.d.b_2.of(in), (ContentSink) result);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return result;
    }

    /**
     * Uses the same dispatch as the season and episode readers, except that "Nodes" goes to
     * readShowItems so its elements can become seasons.
     */
    private void readShowDetails(JsonReader in, Show show) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String inName = in.nextName();
            switch (inName) {
                case "Series":
                    ContentParser.readAsset(b.d.c.d.b_2.of(in), show);
                    break;
                case "Awards":
                    ContentParser.readEvents(b.d.c.d.b_2.of(in), (ProgramDetailsSink) show);
                    break;
                case "Description":
                    ContentParser.readDetails(b.d.c.d.b_2.of(in), show);
                    break;
                case "Nodes":
                    readShowItems(in, show);
                    break;
                case "TechnicalAttributes":
                    ContentParser.readAudioTracks(b.d.c.d.b_2.of(in), show);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }

    /**
     * "Content" and "Relations" share one Season. Whichever comes first creates it, either
     * SeasonReader.readItem given null or the explicit new Season, and the other fills the same
     * object, so key order never splits one element into two seasons. Example:
     * {"Identifier":"s1","Content":{...}} adds one season with id "s1" to the show.
     */
    private void readShowImage(JsonReader in, Show show) throws IOException {
        List<Offer> offers = null;
        String id = null;
        String contentPath = null;
        boolean isImage = false;
        boolean isPoster = false;
        boolean isLandscape = false;
        boolean isLandscape169 = false;
        Season season = null;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Availabilities":
                    offers = OfferParser.parseOffers(b.d.c.d.b_2.of(in));
                    break;
                case "Identifier":
                    id = JsonUtils.readStringOrEmpty(in);
                    break;
                case "Kind":
                    isImage = "Image".equalsIgnoreCase(JsonUtils.readStringOrEmpty(in));
                    break;
                case "Role":
                    String role = JsonUtils.readStringOrEmpty(in);
                    isPoster = "Poster".equalsIgnoreCase(role);
                    isLandscape = "Landscape".equalsIgnoreCase(role);
                    isLandscape169 = "Landscape169".equalsIgnoreCase(role);
                    break;
                case "ContentPath":
                    contentPath = JsonUtils.readStringOrEmpty(in);
                    break;
                case "Content":
                    season = SeasonReader.readItem(season, in);
                    break;
                case "Relations":
                    if (season == null) { season = new Season(); }
                    ContentParser.readNodeRelations(b.d.c.d.b_2.of(in), (ContentSink) season);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // Identifier and offers are applied only after the whole element is read. When "Content"
        // was read but no "Availabilities" key is present, the season keeps the empty list that
        // SeasonReader created.
        if (season != null) {
            if (id != null) season.setId(id);
            if (offers != null) season.setAvailabilities(offers);
            List<Season> seasons = show.getSeasons();
            if (seasons == null) seasons = new ArrayList<>();
            seasons.add(season);
        }
        // As in the other readers, image fields apply only when Kind is "Image" in any case, and
        // only the last "Role" value counts.
        if (isImage && isPoster) {
            show.setName(id);
            show.setDescription(contentPath);
        } else if (isImage && isLandscape) {
            show.setLandscapeImageId(id);
            show.setLandscapeImageContentPath(contentPath);
        } else if (isImage && isLandscape169) {
            show.setLandscape169ImageId(id);
            show.setLandscape169ImageContentPath(contentPath);
        }
        in.endObject();
    }

    /**
     * Reads the "Items" array of the Nodes section, and every element must be an object.
     */
    private void readShowItems(JsonReader in, Show show) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Items":
                    in.beginArray();
                    while (in.hasNext()) {
                        readShowImage(in, show);
                    }
                    in.endArray();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
