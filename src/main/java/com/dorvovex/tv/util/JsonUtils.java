package com.dorvovex.tv.util;

import b.d.c.d.b_2;
import b.d.c.d.c_2;

import java.io.IOException;

public class JsonUtils {
    /**
     * There is one shared parser whose Calendar keeps state between calls, so it must not be used
     * from several threads at once.
     */
    private static DateUtils.DateParser ISO_PARSER = new DateUtils.DateParser();

    public static String readStringOrEmpty(b_2 reader) throws IOException {
        // On a NULL token each reader returns its default instead of reading a value.
        if (reader.B() == c_2.NULL) {
            reader.z();
            return "";
        }
        return reader.A();
    }

    public static int readIntOr(b_2 reader, int alternative) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return alternative;
        }
        return reader.w();
    }

    public static Boolean readBooleanOrFalse(b_2 reader) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return false;
        }
        return reader.u();
    }

    public static Integer readIntOrNegOne(b_2 reader) throws IOException {
        return readIntOr(reader, -1);
    }

    public static Double readDoubleOrNegOne(b_2 reader) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return -1.0;
        }
        return reader.v();
    }

    public static int parseIntOr(b_2 reader, int alternative) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return alternative;
        }
        try {
            // Numbers may arrive as strings, and unparsable text gives the alternative.
            return Integer.parseInt(reader.A());
        } catch (NumberFormatException e) {
            return alternative;
        }
    }

    public static Long readLongOrNegOne(b_2 reader) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return -1L;
        }
        return reader.x();
    }

    public static long readDateMillis(b_2 reader) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return 0L;
        }
        // The string must hold yyyy-MM-dd?HH:mm:ss at fixed positions; an empty string throws
        // StringIndexOutOfBoundsException.
        return ISO_PARSER.parseWithMillis(readStringOrEmpty(reader)).getTime();
    }

    public static long readTimestamp(b_2 reader) throws IOException {
        if (reader.B() == c_2.NULL) {
            reader.z();
            return 0L;
        }
        // This returns whole seconds of a [DD.]HH:MM:SS duration, not epoch millis; for example,
        // "01:00:00" gives 3600.
        return DateUtils.parseSeconds(readStringOrEmpty(reader));
    }
}
