/*
 * Parses one service availability object into an Availability that holds a state code, a duration
 * and start and end times. Keys may come in any order, and unknown ones are skipped. Every value
 * is read with nextString, so each field must be a JSON string or number. A time or duration that
 * fails number parsing is logged and recorded as -1 instead of stopping the read.
 */
package com.dorvovex.tv.channel.parser;

import com.google.gson.stream.JsonReader;

import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.Logger;

import java.io.IOException;

public class StreamParser {
    private final static String TAG = "b";

    public static Availability parseStream(final JsonReader reader) throws IOException {
        // A new date parser is made for each call, so nothing is shared between streams.
        DateUtils.DateParser timeParser = new DateUtils.DateParser();
        Availability stream = new Availability();

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            String duration;
            switch(name) {
                case "State":
                    duration = reader.nextString();
                    // Matching ignores case; an unrecognised state leaves the state unset.
                    if ("Subscribable".equalsIgnoreCase(duration)) {
                        stream.setState(2);
                    } else if ("Subscribed".equalsIgnoreCase(duration)) {
                        stream.setState(1);
                    } else if ("Restricted".equalsIgnoreCase(duration)) {
                        stream.setState(3);
                    }
                    break;
                case "Duration":
                    duration = reader.nextString();

                    try {
                        // Only NumberFormatException is caught; any other failure from the parser
                        // propagates out of parseStream and out of the channel read that called
                        // it.
                        stream.setDuration(DateUtils.parseDuration(duration));
                    } catch (NumberFormatException e) {
                        Logger.log(TAG, "Failed to parse Channel/Stream/Duration [" + duration + "]", e);
                        stream.setDuration(-1L);
                    }
                    break;
                case "Start":
                    duration = reader.nextString();

                    try {
                        // Start and End go through the same per-call parser and fall back to -1 in
                        // the same way.
                        stream.setStart(timeParser.parseDateTime(duration));
                    } catch (NumberFormatException e) {
                        Logger.log(TAG, "Failed to parse Channel/Stream/Start [" + duration + "]", e);
                        stream.setStart(-1L);
                    }
                    break;
                case "End":
                    duration = reader.nextString();

                    try {
                        stream.setEnd(timeParser.parseDateTime(duration));
                    } catch (NumberFormatException e) {
                        Logger.log(TAG, "Failed to parse TvChannel/Stream/End [" + duration + "]", e);
                        stream.setEnd(-1L);
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();
        return stream;
    }
}
