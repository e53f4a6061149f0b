/*
 * Shared contract of the playback strategies: offset mapping, a marker usability test, and
 * bookmark loading.
 */
package com.dorvovex.tv.playon.offset;

import c.a.k;

import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.home.Broadcast;

public interface OffsetStrategy {
    long getOffset(long offset, Broadcast broadcast);

    boolean isUsable(long offset, double threshold);

    k<BookmarkEntry> loadRecording();
}
