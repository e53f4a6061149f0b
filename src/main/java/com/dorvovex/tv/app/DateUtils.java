/*
 * Date and time helpers for the guide: locale-aware formatting driven by
 * LanguageUtils.getCurrentLanguage(), Today/Tomorrow/Yesterday labels, and guide-day arithmetic in
 * which a program day starts at 06:00 local time. Slot boundaries pad a program day by 15 minutes
 * on each side, and the default guide range stretches them 7 days back and 9 days forward.
 * currentTimeMillis, currentCalendar and today read the clock from com.dorvovex.tv.util.DateUtils,
 * while isToday, isTomorrow and isYesterday read the time through Calendar.getInstance(). Every
 * formatter is created per call.
 */
package com.dorvovex.tv.app;

import android.content.Context;

import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * The 'Z' is literal text; the formatter using this pattern is set to UTC.
     */
    private static final String RFC_3339_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Uses the app clock from currentTimeMillis instead of the device time, and today() inherits
     * that clock.
     */
    public static Calendar currentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }

    /**
     * Leaves the date fields as they are; getPrimeTime then sets HOUR_OF_DAY and MINUTE on the
     * cleared calendar.
     */
    public static void clearTimeFields(Calendar date) {
        date.clear(Calendar.HOUR_OF_DAY);
        date.clear(Calendar.HOUR);
        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);
        date.clear(Calendar.AM_PM);
    }

    public static boolean isSameDay(Date first, Date second) {
        return isSameDayMillis(first.getTime(), second.getTime());
    }

    /**
     * Compares program days, not calendar days, because both values first go through getDayStart.
     * For example, 01:00 on one date and 23:00 on the date before share the program day that
     * starts at 06:00 of the earlier date, so the result is true, while 05:59 and 06:00 on the
     * same date give false.
     */
    public static boolean isSameDayMillis(long m1, long m2) {
        Calendar calendar = Calendar.getInstance();


        calendar.setTimeInMillis(getDayStart(m1));
        int m1Day = calendar.get(Calendar.DAY_OF_YEAR);
        int m1Year = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(getDayStart(m2));
        int m2Day = calendar.get(Calendar.DAY_OF_YEAR);
        int m2Year = calendar.get(Calendar.YEAR);

        return (m1Day == m2Day) && (m1Year == m2Year);
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker. A zero start yields an empty string, and a zero
     * end leaves out the end part.
     */
    public static String formatTimeRange(Context context, long start, long end) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aaa", new Locale(LanguageUtils.getCurrentLanguage()));
        if (start != 0) {
            sb.append(context.getString(R.string.acc_time_range_start) + " ");
            sb.append(dateFormat.format(start));
            if (end != 0) {
                sb.append(" " + context.getString(R.string.acc_time_range_end) + " ");
                sb.append(dateFormat.format(end));
            }
        }
        return sb.toString();
    }

    /**
     * Gives a relative label for today, tomorrow or yesterday, and otherwise a short weekday with
     * day and month.
     */
    public static String formatShortWeekday(Context context, long timestamp) {
        return formatDate(context, timestamp, "EEE d.M.");
    }

    public static String formatDottedDate(long timestamp) {
        return new SimpleDateFormat("d.M.yyyy", new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
    }

    /**
     * For today, tomorrow and yesterday this gives the label followed by "d.M."; other days use
     * the full weekday pattern.
     */
    public static String formatWeekdayDate(Context context, long timestamp) {
        return formatRelativeDate(context, timestamp, "EEEE d.M.", "d.M.");
    }

    /**
     * The weekday part can be a relative label, but the numeric date is always appended after the
     * separator.
     */
    public static String formatDayAndDate(Context context, long timestamp, String separator) {
        return formatWeekday(context, timestamp) + separator + new SimpleDateFormat("d.M.yyyy", new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
    }

    /**
     * Uses a 24-hour clock joined by " - ". A zero start yields an empty string, and a zero end
     * leaves only the start.
     */
    public static String formatTimeSpan(long start, long end) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
        if (start != 0) {
            sb.append(dateFormat.format(start));
            if (end != 0) {
                sb.append(" - ");
                sb.append(dateFormat.format(end));
            }
        }
        return sb.toString();
    }

    /**
     * The integer division truncates toward zero, so 36 hours gives 1 and an earlier timestamp2
     * gives a negative result.
     */
    public static int daysBetween(long timestamp1, long timestamp2) {
        return (int) ((timestamp2 - timestamp1) / (1000 * 60 * 60 * 24));
    }

    public static long parseTimestamp(final String timestamp) {
        return com.dorvovex.tv.util.DateUtils.parseSeconds(timestamp);
    }

    public static Date today() {
        return currentCalendar().getTime();
    }

    public static long currentTimeMillis() {
        return com.dorvovex.tv.util.DateUtils.currentTime();
    }

    /**
     * Truncates to a multiple of 86,400,000 ms, which is midnight UTC rather than local midnight;
     * for example, 90,000,000 becomes 86,400,000.
     */
    public static long startOfDay(long timestamp) {
        return timestamp - timestamp % (86400 * 1000);
    }

    /**
     * The current time here comes from Calendar.getInstance(), and the comparison uses local
     * calendar days.
     */
    public static boolean isYesterday(long timestamp) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -1);
        return isSameLocalDay(date.getTimeInMillis(), timestamp);
    }

    public static boolean isToday(long timestamp) {
        return isSameLocalDay(Calendar.getInstance().getTimeInMillis(), timestamp);
    }

    public static boolean isTomorrow(long timestamp) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 1);
        return isSameLocalDay(date.getTimeInMillis(), timestamp);
    }

    /**
     * Compares year and day of year in the default time zone, so days split at local midnight
     * here, unlike the 06:00 split in isSameDayMillis.
     */
    private static boolean isSameLocalDay(long m1, long m2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(m1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(m2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Compares program days against the app clock. For example, at 10:00 a timestamp of 02:00 on
     * the same date belongs to the previous program day and returns false.
     */
    public static boolean isTodaysBroadcastDay(long timestamp) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);
        return DateUtils.isSameDay(date.getTime(), DateUtils.today());
    }

    /**
     * Formats date representing labels "Today", "Tomorrow" and "Yesterday" when the provided date is
     * of the current, previous or following day. For other days, regular time format is used.
     *
     * @param timestamp a calendar time in milli-seconds from the epoch of 1970-1-1
     * @param format    {@link SimpleDateFormat} compatible string describing label format
     * @return a string representation of the date
     */
    public static String formatDate(Context appContext, long timestamp, String format) {
        return formatRelativeDate(appContext, timestamp, format, null);
    }

    public static String formatWeekday(Context appContext, long timestamp) {
        return formatDate(appContext, timestamp, "EEEE");
    }

    /**
     * Formats date time representing labels "Today", "Tomorrow" and "Yesterday" when the provided date is
     * of the current, previous or following day. For other days, regular time format is used.
     * Without a {@link Context} the regular time format is always used.
     *
     * @param timestamp a calendar time in milli-seconds from the epoch of 1970-1-1
     * @param format    {@link SimpleDateFormat} compatible string describing label format
     * @return a string representation of the date
     */
    public static String formatRelativeDate(Context appContext, long timestamp, String format, String timeFormat) {

        // The checks run in the order today, tomorrow, yesterday. Days outside those three ignore
        // timeFormat and use format alone, and a null timeFormat gives just the label.
        if (appContext == null) {
            return new SimpleDateFormat(format, new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
        }

        String dateString;
        if (isToday(timestamp)) {
            dateString = appContext.getResources().getString(R.string.today);
        } else if (isTomorrow(timestamp)) {
            dateString = appContext.getResources().getString(R.string.tomorrow);
        } else if (isYesterday(timestamp)) {
            dateString = appContext.getResources().getString(R.string.yesterday);
        } else {
            return new SimpleDateFormat(format, new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
        }

        if (timeFormat == null) {
            return dateString;
        } else {
            return dateString + " " + new SimpleDateFormat(timeFormat, new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
        }
    }

    /**
     * A zero timestamp still gets a separating space after the date, followed by no time.
     */
    public static String formatDayWithTime(Context appContext, long timestamp) {

        String dateString = formatDate(appContext, timestamp, "EEE d.M.");

        return dateString + " " + ((timestamp != 0) ? formatClock(timestamp) : "");
    }

    /**
     * Times before 06:00 belong to the previous date's program day. For example, 03:00 maps to
     * 06:00 of the day before, and 06:00 exactly maps to itself, all in local time.
     */
    public static long getProgramDayStart(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        if (calendar.get(Calendar.HOUR_OF_DAY) < 6) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Adding one day before finding the program day start means 10:00 maps to 06:00 of the next
     * date, while 03:00 maps to 06:00 of the same date.
     */
    public static long getNextDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return getProgramDayStart(calendar.getTime());
    }

    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return getProgramDayStart(calendar.getTime());
    }

    /**
     * Ends the slot 15 minutes after the next program day starts, which is 06:15.
     */
    public static long getSlotEnd(long time) {
        long defaultTimeSlotEndFillRange = 1000 * 60 * 15;

        return getNextDayStart(time) + defaultTimeSlotEndFillRange;
    }

    /**
     * Starts the slot 15 minutes before the current program day, which is 05:45.
     */
    public static long getSlotStart(long time) {
        long defaultTimeSlotStartFillRange = 1000 * 60 * 15;

        return getDayStart(time) - defaultTimeSlotStartFillRange;

    }

    public static String formatDateTimeSeconds(long timestamp) {
        return new SimpleDateFormat("d.M.yyyy HH:mm:ss", new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
    }

    public static String formatClock(long timestamp) {
        return new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage())).format(timestamp);
    }

    public static String formatIsoTimestamp(Date date) {
        // Formats in the default locale, in UTC.
        SimpleDateFormat format = new SimpleDateFormat(RFC_3339_TIMESTAMP_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Formats durationMillis.
     * If the duration has less than one full hour it will be formatted as MM:SS.
     * If duration has a value which is greater or equal to 60 minutes (1hour) , it
     * will be formatted as HH:MM:SS.
     *
     * @param durationMillis to format.
     * @return formatted duration
     */
    public static String formatDuration(long durationMillis) {
        // Durations under one hour give MM:SS; for example, 3,725,000 ms has 1 hour and gives
        // "01:02:05".
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        if (hours <= 0) {
            return formatMinutesSeconds(durationMillis);
        } else {
            return formatHoursMinutesSeconds(durationMillis);
        }
    }

    private static String formatMinutesSeconds(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // The hours are subtracted first so that minutes and seconds stay below 60 within each
        // unit.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    private static String formatHoursMinutesSeconds(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);

    }

    public static String formatTimeUntil(long untilTimestamp) {
        // Whole hours are truncated, so 90 minutes ahead gives "1h". Anything under one hour falls
        // back to minutes, so 45 minutes gives "45m", and a time already past gives zero or
        // negative minutes.
        long untilHours = (untilTimestamp - currentTimeMillis()) / (1000 * 60 * 60);
        if (untilHours > 0)
            return untilHours + "h";
        else {
            long untilMinutes = (untilTimestamp - currentTimeMillis()) / (1000 * 60);
            return untilMinutes + "m";
        }
    }

    public static long parseDateTime(String stringFormat) {
        // The 'Z' is matched as text and the value is read in UTC. Input that
        // cannot be parsed returns 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse(stringFormat).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Moves back 7 calendar days from today's slot start at 05:45.
     */
    public static long getDefaultStartTime() {
        long defaultTimeSlotStartBeforeInWeeks = 7;
        long slotStart = getSlotStart(currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(slotStart);
        calendar.add(Calendar.DAY_OF_MONTH, -(int) defaultTimeSlotStartBeforeInWeeks);
        return calendar.getTime().getTime();
    }

    /**
     * Moves forward 7 * 1 + 2 = 9 calendar days from the slot end at 06:15.
     */
    public static long getDefaultEndTime() {
        long defaultTimeSlotEndAfterInWeeks = 1;
        long slotEnd = getSlotEnd(currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(slotEnd);
        calendar.add(Calendar.DAY_OF_MONTH, (int) ((7 * defaultTimeSlotEndAfterInWeeks) + 2));
        return calendar.getTime().getTime();
    }

    /**
     * The string must be HH:mm with a two-digit hour: characters 0 to 1 give the hour and
     * everything after index 3 gives the minutes, so "20:30" yields 20 and 30. Any other shape
     * makes Integer.parseInt throw. The result falls on the local calendar date of the timestamp.
     */
    public static long getPrimeTime(Context context, long timestamp) {
        String primeTimeStr;
        if (context != null) {
            primeTimeStr = context.getResources().getString(R.string.prime_time_hour);
        } else {
            primeTimeStr = "20:30";
        }
        int primeHour = Integer.parseInt(primeTimeStr.substring(0, 2));
        int primeMinutes = Integer.parseInt(primeTimeStr.substring(3));

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        clearTimeFields(cal);
        cal.set(Calendar.HOUR_OF_DAY, primeHour);
        cal.set(Calendar.MINUTE, primeMinutes);
        return cal.getTimeInMillis();
    }
}
