/*
 * Orders broadcasts by recording event start, latest first: starts 100 and 200 sort as 200, then
 * 100. Every compared broadcast needs a recording event.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;

import java.util.Comparator;

class DescendingTimeComparator2 implements Comparator<Broadcast>{

    final BannerListCombiner combiner;

    DescendingTimeComparator2(BannerListCombiner section) {
        combiner = section;
    }

    @Override
    public int compare(Broadcast i1, Broadcast i2) {
        return Long.compare(i2.getRecordingEvent().getStartMillis(), i1.getRecordingEvent().getStartMillis());
    }
}
