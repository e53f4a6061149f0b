/*
 * First step of RecordingDetailPresenter.showItems: it receives storage usage and decides whether
 * deletion needs a subscription check. Below the threshold, e.g. 89, it calls
 * deleteRecordingsByIds at once. At 90 or more, PlaybackStatusObserver takes over and reads
 * recordingId and recordingIds from this object. An error reading usage also falls back to
 * deleting directly.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.Logger;

import java.util.List;

class WatchProgressObserver implements c.a.o<StorageUsage> {
    final RecordingDetailPresenter presenter;
    final String recordingId;
    /**
     * Raw list passed straight on to deleteRecordingsByIds, which expects RetentionInfo items.
     */
    final List recordingIds;

    WatchProgressObserver(RecordingDetailPresenter presenter, String recordingId, List recordingIds) {
        this.presenter = presenter;
        this.recordingId = recordingId;
        this.recordingIds = recordingIds;
    }

    @Override
    public void a(final c.a.b.b_2 d) {
        this.presenter.disposables.add(d);
    }

    @Override
    public void a(final StorageUsage value) {
        // At 90% storage usage or more the subscription is checked first.
        if (value.getArchivedPercentage() >= 90) {
            ServiceLocator.contentManager.getSubscription().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new PlaybackStatusObserver(WatchProgressObserver.this));
        } else {
            this.presenter.deleteRecordingsByIds(this.recordingId, this.recordingIds);
        }
    }


    @Override
    public void a(final Throwable e) {
        Logger.error(RecordingDetailPresenter.TAG8, "Error: ", e);
        this.presenter.deleteRecordingsByIds(this.recordingId, this.recordingIds);
    }

    @Override
    public void A() {

    }
}
