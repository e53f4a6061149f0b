/*
 * Orders recordings by episode number, highest first: episodes 3 and 5 compare as 5 − 3 = 2, so 5
 * comes before 3.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.feature.recording.RecordingListItem;

import java.util.Comparator;

class RecordingOrderComparator implements Comparator<RecordingListItem> {

    final RecordingListAdapter owner;

    RecordingOrderComparator(RecordingListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(RecordingListItem left, RecordingListItem right) {
        return right.getEpisodeNumber() - left.getEpisodeNumber();
    }
}
