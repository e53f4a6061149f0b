/*
 * Orders broadcast entries by start time, earliest first. Long.compare avoids the overflow a
 * subtraction of millisecond values could hit, and equal starts compare as 0.
 */
package com.dorvovex.tv.channellist2;

import com.dorvovex.tv.session.ChannelEntry;

class StartTimeComparator implements java.util.Comparator<ChannelEntry> {

    final ChannelGuidePresenter presenter;

    StartTimeComparator(ChannelGuidePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public int compare(ChannelEntry bcast1, ChannelEntry bcast2) {
        int start = Long.compare(bcast1.getStartMillis(), bcast2.getStartMillis());
        return start;
    }

}
