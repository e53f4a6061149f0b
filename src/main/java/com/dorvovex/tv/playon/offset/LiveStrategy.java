/*
 * Offset rules for live playback: the requested offset is used unchanged. The bookmark comes from
 * fetchPlayable rather than fetchRecording.
 */
package com.dorvovex.tv.playon.offset;

import c.a.k;

import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.home.Broadcast;

public class LiveStrategy implements OffsetStrategy {

    private Broadcast broadcast;

    public LiveStrategy(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public long getOffset(long offset, Broadcast broadcast) {
        // The broadcast argument is ignored; for example, 45000 in gives 45000 out.
        return offset;
    }

    @Override
    public boolean isUsable(long marker, double threshold) {
        // Needs both conditions: threshold within the resume percentage and a marker of at least
        // 120000 ms.
        return threshold <= ClientSettings.getInstance().getResumeRowItemPercentage() && marker >= 2 * 60 * 1000;
    }

    @Override
    public k<BookmarkEntry> loadRecording() {
        return ServiceLocator.statsReporter.fetchPlayable(broadcast.getId());
    }
}
