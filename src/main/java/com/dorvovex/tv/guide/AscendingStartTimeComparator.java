/*
 * Orders episode items earliest start first, comparing their millisecond start times through
 * Long.compareTo, so no subtraction can overflow.
 */
package com.dorvovex.tv.guide;

import java.util.Comparator;

class AscendingStartTimeComparator implements Comparator<EpisodeItem> {
    final GuideRepository owner;

    AscendingStartTimeComparator(GuideRepository owner) {
        this.owner = owner;
    }

    @Override
    public int compare(EpisodeItem lhs, EpisodeItem rhs) {
        return Long.valueOf(lhs.getStartMillis())
                .compareTo(rhs.getStartMillis());
    }
}
