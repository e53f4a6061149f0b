/*
 * Receives the Recording built by RecordingDetailPresenter.updateSelection. It stamps the refresh
 * time, shows the series, then requests program info for the events' broadcast ids in batches
 * through loadRecordings. On error it logs and picks the retry or loading view by exception type.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LoadRecordingObserver  implements c.a.o<Recording> {

    final RecordingDetailPresenter presenter;

    LoadRecordingObserver(RecordingDetailPresenter presenter){

        this.presenter=presenter;
    }

    @Override
    public void a(final c.a.b.b_2 disposable) {
        this.presenter.disposables.add(disposable);
    }

    @Override
    public void a(final Recording recording) {
        // Stamped before anything else so a later non-forced updateSelection is skipped until the
        // recording manager reports a newer modification.
        this.presenter.lastRefreshTime = DateUtils.currentTimeMillis();
        this.presenter.view.showSeries(recording);

        // Request the broadcasts in batches of at most 200 unique ids.
        List<String> broadcastIds = new ArrayList<>();
        int index = 0;
        // getEvents() must be non-null here; an empty list sends no request at all.
        for (RecordingListItem event : recording.getEvents()) {
            index++;

            if (event.getBroadcastId() != null) {
                broadcastIds.add(event.getBroadcastId());
            }

            // A batch goes out at 200 collected ids or at the last event, e.g. 450 events with ids
            // give 200, 200 and 50. Events without an id don't count toward 200, so the final
            // flush can carry an empty list. Duplicates are removed only within one batch.
            if (broadcastIds.size() == 200 || index == recording.getEvents().size()) {
                Set<String> uniqueIds = new HashSet<>();
                uniqueIds.addAll(broadcastIds);
                List<String> uniqueIdsList = new ArrayList<String>(uniqueIds);

                this.presenter.loadRecordings(uniqueIdsList);
                broadcastIds.clear();
            }
        }

    }

    @Override
    public void a(final Throwable e) {
        Logger.error(RecordingDetailPresenter.TAG8, "error: ", e);
        if (e instanceof IndexOutOfBoundsException) {
            this.presenter.view.showRetry();
        } else {
            this.presenter.view.showDetailLoading();
        }
    }

    @Override
    public void A() {

    }
}
