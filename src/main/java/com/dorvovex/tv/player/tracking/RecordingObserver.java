/*
 * Receives a RecordingListItem and looks up a stats entry under its broadcast id with the
 * tracker's step percent. If an entry with items exists and is completed,
 * RecordingStatus.loadRecording is asked for the next episode number, using the tracker's
 * subscribers and item and a new observer. If there is no entry or it has no items, one is added
 * as not completed. Null items or ids and the other callbacks do nothing.
 */
package com.dorvovex.tv.player.tracking;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.app.RecordingStatus;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.feature.recording.RecordingListItem;

class RecordingObserver implements o<RecordingListItem> {
    final RecordingProgressTracker outer;

    RecordingObserver(RecordingProgressTracker outer) {
        this.outer = outer;
    }

    @Override
    public void a(b_2 d) {
    }

    @Override
    public void A() {
    }

    @Override
    public void a(RecordingListItem item) {
        if (item != null && item.getBroadcastId() != null) {
            BookmarkEntry bookmark = ServiceLocator.statsReporter.findItem(item.getBroadcastId(), outer.getStepPercent());

            if (bookmark != null && bookmark.getItems() != null) {
                if (bookmark.isCompleted()) {
                    RecordingStatus.loadRecording(outer.createRecordingObserver(), item.getEpisodeNumber() + 1, outer.subscribers, outer.item);
                }
            } else {
                ServiceLocator.statsReporter.addItem(item.getBroadcastId(), outer.getStepPercent(), false);
            }
        }
    }

    @Override
    public void a(Throwable e) {
    }
}
