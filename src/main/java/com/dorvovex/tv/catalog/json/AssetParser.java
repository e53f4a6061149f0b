/*
 * Parses one track entry of a catalog JSON stream into a Track, using Gson's streaming JsonReader.
 * readTrack walks the entry's keys and keeps identifier, kind, role and shape in locals. Meanwhile
 * it hands the nested Content and Relations values to helpers that write straight into the same
 * Track. Only after the whole object has been read does it decide whether to keep the track or
 * return null. Each helper opens and closes the structure it is given and skips unknown keys, so
 * the reader stays aligned for the caller.
 */
package com.dorvovex.tv.catalog.json;

import com.google.gson.stream.JsonReader;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class AssetParser {
    /**
     * Returns null for an entry that is not video, or whose Shape is missing or not SD, HD or UHD,
     * but the whole object is still consumed in that case. Example: Kind "Video", Shape "HD" and
     * Role "Trailer" give shape 3 and type 1.
     */
    public static Track readTrack(JsonReader reader) throws IOException {
        Track track = new Track();

        // The flags live in locals because keys may arrive in any order, so Kind, Role and Shape
        // are only acted on once the object has been fully read.
        boolean isFeature = false, isTrailer = false, isVideo = false;
        String trackId = null;
        // 0 means no recognised shape and doubles as the rejection marker checked after the loop.
        int shape = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Identifier":
                    trackId = JsonUtils.readStringOrEmpty(reader);
                    break;
                case "Kind":
                    // The comparison ignores case, and a later Kind key overwrites an earlier one.
                    isVideo = "Video".equalsIgnoreCase(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Role":
                    // A Role that is neither value leaves both flags false, so the track's type is
                    // never set.
                    final String role = JsonUtils.readStringOrEmpty(reader);
                    isTrailer = "Trailer".equalsIgnoreCase(role);
                    isFeature = "Feature".equalsIgnoreCase(role);
                    break;
                case "Shape":
                    // This match is case-sensitive, unlike Kind and Role, and an unrecognised
                    // value leaves shape as it was.
                    switch (JsonUtils.readStringOrEmpty(reader)) {
                        case "SD":
                            shape = 2;
                            break;
                        case "HD":
                            shape = 3;
                            break;
                        case "UHD":
                            shape = 4;
                            break;
                    }
                    break;
                case "Content":
                    // Content and Relations write into the track even when it is later rejected,
                    // and that work is dropped along with the null return.
                    readDescription(reader, track);
                    break;
                case "Relations":
                    readRelations(reader, track);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        // Rejection needs both a recognised shape and Kind Video; either one missing discards the
        // track.
        if (shape == 0 || !isVideo)
            track = null;
        else {
            track.setShape(shape);
            track.setId(trackId);
            // Type 2 is a feature, type 1 a trailer
            if (isFeature)
                track.setType(2);
            else if (isTrailer)
                track.setType(1);
        }

        // endObject runs after the decision, so the rejected and accepted paths both leave the
        // reader past the closing brace.
        reader.endObject();

        return track;
    }

    /**
     * Each relation object is read in full before acting, so key order inside it does not matter.
     */
    private static void readRelations(JsonReader reader, Track track) throws IOException {
        // role, kind and target are reset for each relation object, so values never carry over
        // from one relation to the next.
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            String role = null, kind = null, target = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "TargetIdentifier":
                        target = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "Role":
                        role = JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "Domain":
                        // Domain's value is consumed and discarded so that the next nextName call
                        // lands on a key.
                        JsonUtils.readStringOrEmpty(reader);
                        break;
                    case "Kind":
                        kind = JsonUtils.readStringOrEmpty(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            if (role != null) { // Parse Playready KeyId
                switch (role) {
                    case "PlayreadyKeyIdentifier":
                        // target may still be null if the relation had no TargetIdentifier, and
                        // that null is then stored.
                        track.setPlayreadyKeyIdentifier(target);
                        break;
                    case "JITP-Available":
                        // Only a target of "true", in any case, sets the flag, and nothing here
                        // ever resets it to false.
                        if (target != null && target.equalsIgnoreCase("true"))
                            track.setJitpAvailable(true);
                        break;
                }
            }

            // Both checks run for every relation, so JITP can be flagged by either the
            // JITP-Available role or this StreamingProtocol kind, whatever the target.
            if (kind != null && role != null) { // JITP streaming protocol relation
                switch (kind) {
                    case "StreamingProtocol":
                        switch (role) {
                            case "JITP":
                                track.setJitpAvailable(true);
                                break;
                        }
                        break;
                }
            }

            reader.endObject();
        }
        reader.endArray();
    }

    /**
     * Only the Description sub-object of Content is read, and every other key in Content is
     * skipped.
     */
    private static void readDescription(JsonReader reader, Track track) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "Description":
                    readTechnicalAttributes(reader, track);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    private static void readTechnicalAttributes(JsonReader reader, Track track) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "AudioFormat":
                    track.setAudioFormat(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Language":
                    track.setLanguage(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "Duration":
                    // The Duration string goes through DateUtils.parseSecondsAsMillis before it is
                    // stored on the track.
                    track.setDuration(DateUtils.parseSecondsAsMillis(JsonUtils.readStringOrEmpty(reader)));
                    break;
                case "AgeRestrictionSystem":
                    track.setAgeRestrictionSystem(JsonUtils.readStringOrEmpty(reader));
                    break;
                case "AgeRestrictionRating":
                    track.setAgeRestrictionRating(JsonUtils.readStringOrEmpty(reader));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
