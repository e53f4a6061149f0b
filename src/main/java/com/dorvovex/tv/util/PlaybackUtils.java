/*
 * Classifies a time window against DateUtils.currentTime: 2 before the window, 1 inside it, 0
 * after it. The helpers take start and end from a content item or a section and pass them to
 * checkWindowState.
 */
package com.dorvovex.tv.util;

import com.dorvovex.tv.content.model.MediaContent;
import com.dorvovex.tv.layout.api.model.Section;

public class PlaybackUtils {

    public static int getStatus(MediaContent tvContent) {
        // With now and graceTime both 0, the window runs exactly from start to end.
        return checkItemWindowState(tvContent, 0, 0);
    }

    public static int getDownloadStatus(Section section, long now, long graceTime) {
        // A section's updatedAt serves as the window start and its expiresAt as the end.
        return checkWindowState(section.getUpdatedAt(), section.getExpiresAt(), now, graceTime);
    }

    public static boolean isWithinWindow(long start, long end, long now, long graceTime) {
        return checkWindowState(start, end, now, graceTime) == 1;
    }

    public static boolean isItemWithinWindow(MediaContent item, long now, long graceTime) {
        return isWithinWindow(item.getStartMillis(), item.getEndMillis(), now, graceTime);
    }

    // 2 until start - now is reached, 1 while before end + graceTime, 0 afterwards.
    public static int checkWindowState(long start, long end, long now, long graceTime) {
        // now is subtracted from start rather than used as the clock. Example: start 1000, now
        // 500, end 5000, grace 1000 and clock 3000 give 1, because 3000 > 500 and 3000 < 6000. A
        // clock exactly at start - now still gives 2, and one exactly at end + grace gives 0.
        long current = DateUtils.currentTime();
        if (current <= (start - now)) {
            return 2;
        } else if (current < (end + graceTime)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int checkItemWindowState(MediaContent item, long now, long graceTime) {
        return checkWindowState(item.getStartMillis(), item.getEndMillis(), now, graceTime);
    }
}
