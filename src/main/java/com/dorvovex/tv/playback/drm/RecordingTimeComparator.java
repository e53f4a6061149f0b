/*
 * Orders ContentItem entries by ascending start time, comparing the millisecond values with
 * Long.compare so that large values cannot overflow as a subtraction would.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.content.model.ContentItem;

import java.util.Comparator;

class RecordingTimeComparator implements Comparator<ContentItem> {

    final CatchupAssetHolder holder;

    RecordingTimeComparator(CatchupAssetHolder holder) {
        this.holder = holder;
    }

    @Override
    public int compare(ContentItem b1, ContentItem b2) {
        return Long.compare(b1.getStartMillis(), b2.getStartMillis());
    }
}
