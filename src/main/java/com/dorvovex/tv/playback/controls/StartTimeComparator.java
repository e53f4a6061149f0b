/*
 * Orders content items by ascending start time; Long.compare avoids the overflow that subtracting
 * two long timestamps into an int could cause.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.content.model.ContentItem;

import java.util.Comparator;

class StartTimeComparator implements Comparator<ContentItem> {

    final ProgramLookup owner;

    StartTimeComparator(ProgramLookup programLookup) {
        this.owner = programLookup;
    }

    @Override
    public int compare(ContentItem o1, ContentItem o2) {
        return Long.compare(o1.getStartMillis(), o2.getStartMillis());
    }
}
