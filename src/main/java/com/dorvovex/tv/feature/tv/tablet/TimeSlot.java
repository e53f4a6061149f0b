/*
 * Six-hour block of the day holding a given instant, in the default time zone: the constructor
 * rounds the hour down to 0, 6, 12 or 18, records the matching day part and stores start and end.
 * For 14:37 the block is 12:00 to 18:00, AFTERNOON.
 */
package com.dorvovex.tv.feature.tv.tablet;

import java.util.Calendar;

public class TimeSlot {

    private final long startMillis;
    private final long endMillis;
    private Calendar calendar;
    private DayPart dayPart;

    public enum DayPart {
        MORNING,
        AFTERNOON,
        EVENING,
        NIGHT
    }

    public TimeSlot(long startTime) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.AM_PM);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) -
                calendar.get(Calendar.HOUR_OF_DAY) % 6);
        switch (calendar.get(Calendar.HOUR_OF_DAY)) {
            case 0:
                dayPart = DayPart.NIGHT;
                break;
            case 6:
                dayPart = DayPart.MORNING;
                break;
            case 12:
                dayPart = DayPart.AFTERNOON;
                break;
            case 18:
                dayPart = DayPart.EVENING;
                break;
        }
        startMillis = calendar.getTimeInMillis();

        // Adding through Calendar rolls into the next day, so an 18:00 block ends at the following
        // 00:00.
        calendar.add(Calendar.HOUR_OF_DAY, 6);
        endMillis = calendar.getTimeInMillis();

        // Runs after endMillis is read, so the stored bounds are unaffected.
        calendar.set(Calendar.HOUR_OF_DAY, 6);
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

}
