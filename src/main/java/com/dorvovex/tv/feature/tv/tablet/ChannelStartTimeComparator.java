/*
 * Orders channel entries by ascending start time in milliseconds. Long.compare avoids the overflow
 * that subtracting two longs could cause, and equal starts compare as zero.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.session.ChannelEntry;

import java.util.Comparator;

class ChannelStartTimeComparator implements Comparator<ChannelEntry> {
    final TabletGuidePresenter owner;

    ChannelStartTimeComparator(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ChannelEntry o1, ChannelEntry o2) {
        return Long.compare(o1.getStartMillis(), o2.getStartMillis());
    }
}
