/*
 * Orders episode items latest start first by comparing the right item's start millis against the
 * left's; equal times compare as zero.
 */
package com.dorvovex.tv.guide;

import java.util.Comparator;

class DescendingStartTimeComparator implements Comparator<EpisodeItem> {
    final GuideRepository owner;

    DescendingStartTimeComparator(GuideRepository owner) {
        this.owner = owner;
    }

    @Override
    public int compare(EpisodeItem lhs, EpisodeItem rhs) {
        return Long.valueOf(rhs.getStartMillis())
                .compareTo(lhs.getStartMillis());
    }
}
