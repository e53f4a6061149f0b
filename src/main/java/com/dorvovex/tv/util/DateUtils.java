/*
 * Formats and parses times and durations. All formatting uses GMT and the English locale, with a
 * fresh SimpleDateFormat on every call. currentTime and now subtract a shared static clockOffset
 * that setClockOffset derives from a reference time. Duration parsing expects fixed-width
 * [DD.]HH:MM:SS[.mmm] text, and DateParser reads fixed-position UTC datetimes with a reusable
 * Calendar.
 */
package com.dorvovex.tv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final String TAG = "com.dorvovex.tv.d.e.d";
    private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");
    private static final Locale ENGLISH_LOCALE = Locale.ENGLISH;
    /**
     * The device time minus the reference time, in ms. It is 0 until setClockOffset runs, so
     * currentTime matches the device clock by default.
     */
    private static long clockOffset = 0;

    public static int parseSeconds(String clock) throws NumberFormatException {
        // Integer division drops the milliseconds: 00:01:30.900 gives 90900 ms, then 90.
        return (int) (parseDuration(clock) / 1000);
    }

    public static String formatTime(long value) {
        return format(value, "HH:mm:ss");
    }

    private static String format(long value, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(value));
    }

    public static long parseDuration(String duration) throws NumberFormatException {
        // Format: [DD.]HH:MM:SS[.mmm]
        int[] p = new int[] {0, 2, 3, 5, 6, 8, 9, 12};
        long value = 0;

        int day = duration.indexOf('.');
        int time = duration.indexOf(':');
        int dec = duration.lastIndexOf('.');

        // A dot before the first colon separates days, while a dot after it separates
        // milliseconds. Example 1.02:03:04.005: days add 86400000, the offsets shift by 2, the
        // fields read 02, 03, 04 and 005, and the total is 93784005.
        if (day >= 0 && day < time) {
            value += (long) Integer.parseInt(duration.substring(0, day)) * 24 * 60 * 60 * 1000;
            for (int i = 0; i < p.length; ++i) {
                p[i] += day+1;
            }
        }
        value += (long) Integer.parseInt(duration.substring(p[0], p[1])) * 60 * 60 * 1000;
        value += (long) Integer.parseInt(duration.substring(p[2], p[3])) * 60 * 1000;
        value += Integer.parseInt(duration.substring(p[4], p[5])) * 1000L;

        if (dec > time) {
            // The millisecond field is exactly the three characters after the dot. A shorter tail
            // makes substring throw StringIndexOutOfBoundsException rather than
            // NumberFormatException.
            value += Integer.parseInt(duration.substring(p[6], p[7]));
        }

        return value;
    }

    public static String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000;
        // Hours do not wrap at 24: 90061000 ms gives 25:01:01.
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, (seconds % 60));
    }

    public static Date now() {
        return new Date(System.currentTimeMillis() - clockOffset);
    }

    public static long currentTime() {
        return System.currentTimeMillis() - clockOffset;
    }

    public static long parseSecondsAsMillis(String clock) {
        // Multiplying by 1000L keeps the product a long.
        return parseClock(clock) * 1000L;
    }

    public static String formatCompact(long value) {
        return format(value, "yyyyMMddHHmm");
    }

    public static int parseClock(String clock) {
        // Requires exactly three integer fields, H:M:S. Any failure returns 0, including null
        // input, fewer than three parts or a fractional second such as 05.5. Example: 01:02:03
        // gives 3723.
        try {
            String[] p = clock.split(":");

            int h = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            int s = Integer.parseInt(p[2]);

            return h*3600 + m*60 + s;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatDateTime(long value) {
        // Stream requests use this for their start and end segments: 14 digits, year first, always
        // in GMT.
        return format(value, "yyyyMMddHHmmss");
    }

    public static String formatIso(long value) {
        // Because the zone is GMT, the Z pattern always renders +0000.
        return format(value, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    public static Date parseIso(String iso8601string) {
        // If parsing fails or the input is null, the error is logged and Date(0), the epoch, is
        // returned.
        Date date = new Date(0L);

        try {
            // Removes the last colon so that an offset written +01:00 becomes +0100, the form the
            // Z pattern parses.
            iso8601string = iso8601string.substring(0, iso8601string.lastIndexOf(":")) + iso8601string.substring(iso8601string.lastIndexOf(":") + 1);
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", ENGLISH_LOCALE).parse(iso8601string);
        } catch (ParseException | NullPointerException e) {
            Logger.error(TAG, "Error parsing ISO8601 timestamp format", e);
        }

        return date;
    }

    public static void setClockOffset(long time) {
        // Example: if the device clock reads 1000500 when this runs with 1000000, the offset is
        // 500, and currentTime reports 500 ms less from then on.
        DateUtils.clockOffset = System.currentTimeMillis() - time;
    }

    public static class DateParser {
        /**
         * Each parser instance has one Calendar, cleared at the start of every parse so no field
         * carries over from the previous string.
         */
        private final Calendar calendar = Calendar.getInstance(UTC_ZONE);

        public long parseDateTime(String datetime) throws NumberFormatException {
            calendar.clear();
            // Fields sit at fixed positions for yyyy-MM-ddTHH:mm:ss, and the separators are not
            // checked. The month is reduced by one because Calendar months start at 0.
            calendar.set(Calendar.YEAR, Integer.parseInt(datetime.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.parseInt(datetime.substring(5, 7))-1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(datetime.substring(8, 10)));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(datetime.substring(11, 13)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(datetime.substring(14, 16)));
            calendar.set(Calendar.SECOND, Integer.parseInt(datetime.substring(17, 19)));

            return calendar.getTime().getTime();
        }

        public Date parseWithMillis(String datetime) throws NumberFormatException {
            // parseDateTime must run first, because it clears and fills the calendar that the
            // milliseconds are added to.
            parseDateTime(datetime); // to initialize calendar

            int start = 20;
            int length = datetime.length();
            int end = start;
            int last = Math.min(23, length);
            // Reads up to three digits from index 20 and stops at the first non-digit, so .5Z
            // gives 5 ms, not 500. With no digits, milliseconds stay 0 from the clear.
            while (end < last && Character.isDigit(datetime.charAt(end))) {
                ++end;
            }
            if (end > start) {
                calendar.set(Calendar.MILLISECOND, Integer.parseInt(datetime.substring(start, end)));
            }

            return calendar.getTime();

        }
    }
}
