/*
 * Picks the programme starting at or after a timestamp from an EPG result and turns it into a
 * ChannelEntry.
 */
package com.dorvovex.tv.playback.controls;

import c.a.d.j;
import c.a.k;
import c.a.n;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.session.ChannelEntry;

import java.util.Collections;
import java.util.List;

class ProgramLookup implements j<List<PagedResult<ContentItem>>, n<ChannelEntry>> {
    final AdController controller;
    final long minTimestamp;

    ProgramLookup(AdController adController, long startTimestamp) {
        this.controller = adController;
        this.minTimestamp = startTimestamp;
    }

    @Override
    public n<ChannelEntry> apply(List<PagedResult<ContentItem>> contentItems) throws Exception {
        // Only the first result list is used, and its items are sorted in place by start time so
        // the loop finds the earliest match. Starts of 100, 50 and 200 with a minimum of 120
        // become 50, 100, 200, and 200 is chosen. With no match, an empty ChannelEntry is emitted.
        Collections.sort(contentItems.get(0).getItems(), new StartTimeComparator(this));
        ChannelEntry entryFound = new ChannelEntry();
        for (ContentItem item : contentItems.get(0).getItems()) {
            if (item.getStartMillis() >= minTimestamp) {
                entryFound = ChannelMapper.fromVod(item);
                break;
            }
        }
        return k.b(entryFound);
    }
}
