/*
 * Streams one episode object into an Episode. readEpisode sends the Series, Awards, Description
 * and TechnicalAttributes sections to ContentParser and routes "Nodes" to readItems. readItems
 * walks the "Items" array and hands each element to readImage, where only image elements with a
 * known role change the episode. Unknown keys at every level are skipped whole, so the reader ends
 * just past the object it started on.
 */
package com.dorvovex.tv.api.adapter.detail;

import com.google.gson.stream.JsonReader;
import com.dorvovex.tv.data.api.parser.ContentParser;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class EpisodeReader {

    /**
     * Passing null starts a new Episode. Passing an existing one adds to it and returns the same
     * instance, which lets a caller feed repeated "Content" objects into one episode. The reader
     * must be positioned at the start of an object.
     */
    public static Episode readEpisode(Episode episode, JsonReader in) throws IOException {
        if (episode == null) episode = new Episode();
        in.beginObject();
        while (in.hasNext()) {
            String inName = in.nextName();
            switch (inName) {
                case "Series":
                    ContentParser.readAsset(b.d.c.d.b_2.of(in), episode);
                    break;
                case "Awards":
                    // The cast throws ClassCastException at run time if the episode is not a
                    // ProgramDetailsSink.
                    ContentParser.readEvents(b.d.c.d.b_2.of(in), (ProgramDetailsSink) episode);
                    break;
                case "Description":
                    ContentParser.readDetails(b.d.c.d.b_2.of(in), episode);
                    break;
                case "Nodes":
                    readItems(in, episode);
                    break;
                case "TechnicalAttributes":
                    ContentParser.readAudioTracks(b.d.c.d.b_2.of(in), episode);
                    break;
                default:
                    // Skipping the whole value keeps the reader aligned on the next key, whatever
                    // shape the unknown value has.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return episode;
    }

    /**
     * Values are gathered first and applied only after the loop, so the keys may come in any
     * order. Example: {"Kind":"image","Role":"LANDSCAPE169","Identifier":"x","ContentPath":"p"}
     * sets only the 16:9 id "x" and path "p", since matching ignores case.
     */
    private static void readImage(JsonReader in, Episode episode) throws IOException {
        String id = null;
        String contentPath = null;
        boolean isImage = false;
        boolean isPoster = false;
        boolean isLandscape = false;
        boolean isLandscape169 = false;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Identifier":
                    id = JsonUtils.readStringOrEmpty(in);
                    break;
                case "Kind":
                    isImage = "Image".equalsIgnoreCase(JsonUtils.readStringOrEmpty(in));
                    break;
                // Each "Role" key resets all three flags, so a repeated key keeps only the last
                // value, and an unknown role sets none.
                case "Role":
                    String role = JsonUtils.readStringOrEmpty(in);
                    isPoster = "Poster".equalsIgnoreCase(role);
                    isLandscape = "Landscape".equalsIgnoreCase(role);
                    isLandscape169 = "Landscape169".equalsIgnoreCase(role);
                    break;
                case "ContentPath":
                    contentPath = JsonUtils.readStringOrEmpty(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // Every branch needs Kind "Image". An absent Identifier or ContentPath is written as null.
        if (isImage && isPoster) {
            episode.setName(id);
            episode.setDescription(contentPath);
        } else if (isImage && isLandscape) {
            episode.setLandscapeImageId(id);
            episode.setLandscapeImageContentPath(contentPath);
        } else if (isImage && isLandscape169) {
            episode.setLandscape169ImageId(id);
            episode.setLandscape169ImageContentPath(contentPath);
        }
        in.endObject();
    }

    /**
     * Only the "Items" array is read, and each of its elements must be an object because readImage
     * begins with beginObject.
     */
    private static void readItems(JsonReader in, Episode episode) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "Items":
                    in.beginArray();
                    while (in.hasNext()) {
                        readImage(in, episode);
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
