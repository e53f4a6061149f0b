/*
 * Orders channel entries by start time, earliest first; Long.compare avoids the overflow that
 * subtracting two millisecond values could cause.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.session.ChannelEntry;

import java.util.Comparator;

class StartTimeComparator implements Comparator<ChannelEntry> {
    final GuidePresenter owner;

    StartTimeComparator(GuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ChannelEntry lhs, ChannelEntry rhs) {
        return Long.compare(lhs.getStartMillis(), rhs.getStartMillis());
    }
}
