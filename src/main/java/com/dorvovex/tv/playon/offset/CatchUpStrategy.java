/*
 * Offset rules for catch-up playback, where start positions are shifted by a fixed 15 minutes.
 * Bookmark loading depends on whether PlaybackUtils reports the broadcast's times as inside a
 * window.
 */
package com.dorvovex.tv.playon.offset;

import c.a.k;

import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.home.Broadcast;

public class CatchUpStrategy implements OffsetStrategy {

    private Broadcast broadcast;

    public CatchUpStrategy(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public long getOffset(long offset, Broadcast broadcast) {
        long padding;

        // without an offset, start 15 minutes in, corrected by the configured start padding
        if (offset <= 0) {
            offset = 15 * 60 * 1000;
            padding = ClientSettings.getInstance().getReplayBroadcastStartPadding();
        } else {
            // Subtracting this negative padding adds 15 minutes. Example: offset 60000 returns
            // 960000.
            padding = -15 * 60 * 1000;
        }

        // Example with no offset and a configured padding of 120000: 900000 - 120000 = 780000.
        return offset - padding;
    }

    @Override
    public k<BookmarkEntry> loadRecording() {
        // The 15 and 10 minute arguments are passed in milliseconds along with the broadcast's
        // start and end times.
        if (PlaybackUtils.isWithinWindow(broadcast.getStartMillis(), broadcast.getEndMillis(), 15 * 60 * 1000, 10 * 60 * 1000)) {
            // Inside the window, a new empty BookmarkEntry is returned and the stats reporter is
            // not called.
            return k.b(new BookmarkEntry());
        } else {
            return ServiceLocator.statsReporter.fetchRecording(broadcast.getId());
        }
    }

    @Override
    public boolean isUsable(long marker, double threshold) {
        // Same test as the other strategies: threshold at or below the resume percentage and
        // marker at least two minutes.
        return threshold <= ClientSettings.getInstance().getResumeRowItemPercentage() && marker >= 2 * 60 * 1000;
    }
}
