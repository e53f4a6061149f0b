/*
 * Orders season numbers from highest to lowest by subtracting the left value from the right.
 */
package com.dorvovex.tv.feature.recording.list;

import java.util.Comparator;

class SeasonNumberComparator implements Comparator<Integer> {

    final RecordingListAdapter owner;

    SeasonNumberComparator(RecordingListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Integer left, Integer right) {
        return right - left;
    }
}
