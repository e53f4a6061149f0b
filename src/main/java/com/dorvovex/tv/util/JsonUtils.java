/*
 * Null-tolerant readers over a JsonReader. Each one consumes a JSON null with nextNull, so the
 * reader still advances, and returns a fallback value instead. The fallbacks are the empty string,
 * false, -1, or 0 for times, and date strings go through one shared DateUtils.DateParser.
 */
package com.dorvovex.tv.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class JsonUtils {
    /**
     * Every readDateMillis call shares this parser, whose Calendar is reused from one parse to the
     * next.
     */
    private static DateUtils.DateParser ISO_PARSER = new DateUtils.DateParser();

    public static String readStringOrEmpty(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    public static int readIntOr(JsonReader reader, int alternative) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return alternative;
        }
        return reader.nextInt();
    }

    public static Boolean readBooleanOrFalse(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return false;
        }
        return reader.nextBoolean();
    }

    public static Integer readIntOrNegOne(JsonReader reader) throws IOException {
        return readIntOr(reader, -1);
    }

    public static Double readDoubleOrNegOne(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return -1.0;
        }
        return reader.nextDouble();
    }

    public static int parseIntOr(JsonReader reader, int alternative) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return alternative;
        }
        try {
            // The value is read as text and then parsed, so a quoted "7" works, while 12.5 falls
            // back to the alternative.
            return Integer.parseInt(reader.nextString());
        } catch (NumberFormatException e) {
            return alternative;
        }
    }

    public static Long readLongOrNegOne(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return -1L;
        }
        return reader.nextLong();
    }

    public static long readDateMillis(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return 0L;
        }
        // Expects a fixed-position UTC datetime with up to three millisecond digits and returns
        // epoch milliseconds.
        return ISO_PARSER.parseWithMillis(readStringOrEmpty(reader)).getTime();
    }

    public static long readTimestamp(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return 0L;
        }
        // Returns the whole seconds of a duration string, not an epoch time: 01:00:00 gives 3600.
        // Malformed text throws from DateUtils.parseDuration.
        return DateUtils.parseSeconds(readStringOrEmpty(reader));
    }
}
