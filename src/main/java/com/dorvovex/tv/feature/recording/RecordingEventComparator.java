/*
 * Orders events so that finished ones come first, latest start first, followed by unfinished ones,
 * earliest start first.
 */
package com.dorvovex.tv.feature.recording;

import java.util.Comparator;

final class RecordingEventComparator implements Comparator<RecordingListItem> {

    @Override
    public int compare(RecordingListItem o1, RecordingListItem o2) {
        if (o1.isFinished()) {
            if (o2.isFinished()) {
                // Two finished events starting at 500 and 300 put 500 ahead. Among unfinished
                // events below, 300 goes ahead.
                return (o1.getStartMillis() == o2.getStartMillis()) ? 0 : (o1.getStartMillis() >= o2.getStartMillis()) ? -1 : 1;
            } else {
                return -1;
            }
        } else {
            if (o2.isFinished()) {
                return 1;
            } else {
                return (o1.getStartMillis() == o2.getStartMillis()) ? 0 : (o1.getStartMillis() <= o2.getStartMillis()) ? -1 : 1;
            }
        }
    }

}
