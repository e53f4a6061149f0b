/*
 * Result step of a catch-up start. Only the first page of the query result is read, and its items
 * are sorted with RecordingTimeComparator. The first item that does not start before endMillis is
 * merged with the current entry's channel data and passed, with the same activity, autoPlay flag
 * and view, to a new RecordingPlaybackHandler.
 */
package com.dorvovex.tv.playback.drm;

import android.view.View;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.util.LoggingObserver;

import java.util.Collections;
import java.util.List;

/**
 * Receives the broadcasts found at the end of the handler's entry and starts the earliest one that
 * begins at or after that end, through the usual start checks. Nothing starts when none does.
 */
class CatchupAssetHolder extends LoggingObserver<List<PagedResult<ContentItem>>> {
    final CatchupStartClickListener handler;
    final long endMillis;
    final View view;

    CatchupAssetHolder(CatchupStartClickListener handler, long endMillis, View view) {
        this.handler = handler;
        this.endMillis = endMillis;
        this.view = view;
    }

    @Override
    public void onNext(List<PagedResult<ContentItem>> pages) {
        // An empty result, or a first page without items, ends silently here. Later pages are
        // never read.
        if (pages.isEmpty() || pages.get(0).getItems() == null) {
            return;
        }
        List<ContentItem> items = pages.get(0).getItems();
        // The sort is in place, so the page's own list is reordered, and the comparator decides
        // which qualifying item comes first.
        Collections.sort(items, new RecordingTimeComparator(this));
        for (ContentItem item : items) {
            // A start exactly at endMillis counts. For example, with endMillis 1000 and sorted
            // starts 900, 1000 and 1100, the item at 1000 is picked.
            if (item.getStartMillis() >= endMillis) {
                new RecordingPlaybackHandler(handler.getActivity(), sameChannel(handler.getAsset(), item), handler.autoPlay).onClick(view);
                return;
            }
        }
    }

    /**
     * The found broadcast runs on the entry's channel, so it keeps the channel's title, encryption
     * and replay start.
     */
    static ChannelEntry sameChannel(ChannelEntry current, ContentItem item) {
        // The mapper builds the entry from the broadcast alone. The three setters then overwrite
        // the channel-level values with those of the current entry.
        ChannelEntry next = ChannelMapper.fromVod(item);
        next.setChannelTitle(current.getChannelTitle());
        next.setChannelOTTEncrypted(current.isChannelOTTEncrypted());
        next.setReplayServiceStartTime(current.getReplayServiceStartTime());
        return next;
    }
}
