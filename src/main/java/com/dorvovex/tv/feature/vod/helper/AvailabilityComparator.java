/*
 * Orders offers by availability start, earliest first, and breaks ties by availability end;
 * OfferHelper.buildAvailabilityText sorts with it before it scans for a date.
 */
package com.dorvovex.tv.feature.vod.helper;

import com.dorvovex.tv.model.content.Offer;

import java.util.Comparator;

final class AvailabilityComparator implements Comparator<Offer>{
        @Override
        public int compare(Offer o1, Offer o2) {
            int start = Long.compare(o1.getAvailabilityStart(), o2.getAvailabilityStart());
            int end = Long.compare(o1.getAvailabilityEnd(), o2.getAvailabilityEnd());
            return start != 0 ? start : end;
        }
    }
