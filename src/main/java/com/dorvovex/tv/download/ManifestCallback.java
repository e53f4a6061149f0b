/*
 * When stream info arrives, records the stream address as the item's title, restamps the start
 * time and saves the item. It then builds a DASH source from that address and starts track
 * selection with a new TrackSelectionCallback.
 */
package com.dorvovex.tv.download;

import android.net.Uri;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.util.LoggingObserver;

class ManifestCallback extends LoggingObserver<StreamInfo> {

    final DownloadTracker tracker;
    final ContentItem item;

    ManifestCallback(DownloadTracker tracker, ContentItem item) {
        this.tracker = tracker;
        this.item = item;
    }

    @Override
    public void onNext(StreamInfo contentItem) {

        String address = contentItem.getAddress();
        item.setTitle(address);
        // Resetting the start time restarts the four-minute window used by
        // DownloadManager.checkStalledDownloads.
        item.setStartTime(DateUtils.currentTimeMillis());
        ServiceLocator.bookmarkService.addItem(item);

        Uri uri = Uri.parse(address);

        b.d.b.a.i.c.b.c_2 source = tracker.createDashSource(

                uri,
                "mpd"
        );

        tracker
                .new TrackSelectionCallback(source, item)
                .prepare();
    }



}
