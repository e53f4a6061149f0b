/*
 * Streams a season object into a Season the way the episode reader does, with one more level. Each
 * element of the "Nodes"/"Items" array may carry a nested "Content" object that EpisodeReader
 * turns into an Episode, besides image entries that set the season's artwork fields. The public
 * readItem fills and returns the season, while the private overload of the same name reads one
 * array element; the two differ only in parameter order. ShowAdapter and ContentItemAdapter call
 * the public method at the position of a "Content" value.
 */
package com.dorvovex.tv.api.adapter.detail;

import com.google.gson.stream.JsonReader;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SeasonReader {
    /**
     * Null starts a new Season. The episode list is replaced by an empty one on every call, so
     * episodes from an earlier call on the same season are dropped. An existing availability list
     * is kept, and only a missing one becomes empty.
     */
    public static Season readItem(Season season, JsonReader in) throws IOException {
        if (season == null) season = new Season();
        season.setEpisodes(new ArrayList<>());
        if (season.getAvailabilities() == null) season.setAvailabilities(new ArrayList<>());
        in.beginObject();
        while (in.hasNext()) {
            String inName = in.nextName();
            switch (inName) {
                case "Series":
                    ContentParser.readAsset(b.d.c.d.b_2.of(in), season);
                    break;
                case "Awards":
                    // The cast throws ClassCastException at run time if the season is not a
                    // ProgramDetailsSink.
                    ContentParser.readEvents(b.d.c.d.b_2.of(in), (ProgramDetailsSink) season);
                    break;
                case "Description":
                    ContentParser.readDetails(b.d.c.d.b_2.of(in), season);
                    break;
                case "Nodes":
                    readItems(in, season);
                    break;
                case "TechnicalAttributes":
                    ContentParser.readAudioTracks(b.d.c.d.b_2.of(in), season);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return season;
    }

    /**
     * Reads one array element. A repeated "Content" key feeds the same Episode again rather than
     * creating a second one, because the episode from the first pass is passed back in.
     */
    private static void readItem(JsonReader in, Season season) throws IOException {
        in.beginObject();
        String id = null;
        String contentPath = null;
        boolean isImage = false;
        boolean isPoster = false;
        boolean isLandscape = false;
        boolean isLandscape169 = false;
        Episode episode = null;
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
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
                    episode = EpisodeReader.readEpisode(episode, in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // An element without "Content" adds no episode. Because values are applied after the loop,
        // an "Identifier" that follows "Content" still becomes the episode id and overrides any id
        // set while parsing it.
        if (episode != null) {
            if (id != null) episode.setId(id);
            List<Episode> episodes = season.getEpisodes();
            if (null == episodes) episodes = new ArrayList<>();
            episodes.add(episode);
        }
        // The image check is independent of the episode check, so one element may both add an
        // episode and set the season's artwork. Roles match without regard to case, and only the
        // last "Role" counts.
        if (isImage && isPoster) {
            season.setName(id);
            season.setDescription(contentPath);
        } else if (isImage && isLandscape) {
            season.setLandscapeImageId(id);
            season.setLandscapeImageContentPath(contentPath);
        } else if (isImage && isLandscape169) {
            season.setLandscape169ImageId(id);
            season.setLandscape169ImageContentPath(contentPath);
        }
        in.endObject();
    }

    /**
     * Other keys of the node wrapper are skipped, and each "Items" element must be an object.
     */
    private static void readItems(JsonReader in, Season season) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Items":
                    in.beginArray();
                    while (in.hasNext()) {
                        readItem(in, season);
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
