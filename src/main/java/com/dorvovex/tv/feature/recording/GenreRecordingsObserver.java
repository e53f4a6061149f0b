/*
 * Shows the recordings under the owner's current filter. It then collects the program id of each
 * recording's first event and asks the owner to load those programs in batches. Errors are logged
 * and stop the view's refresh indicator.
 */
package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class GenreRecordingsObserver implements o<List<Recording>> {
    final RecordingPresenter owner;

    GenreRecordingsObserver(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(List<Recording> recordings) {
        owner.view.showFilteredRecordings(recordings, owner.filter);
        List<String> ids = new ArrayList<>();
        int i = 0;
        // Ids are loaded in batches of at most 200, duplicates removed
        for (Recording recording : recordings) {
            i++;
            if (recording.getEvents() != null && recording.getEvents().size() > 0) {
                String id = recording.getEvents().get(0).getProgramId();
                if (id != null) {
                    ids.add(recording.getEvents().get(0).getProgramId());
                }
            }
            // For example, 450 recordings that all have ids give calls of 200, 200 and 50 ids.
            // Recordings without events, or whose first event has no id, still advance i. A batch
            // is flushed on the last recording even if that recording added no id, so the final
            // call can carry an empty list. An empty recordings list triggers no call, and
            // duplicates are removed only within a batch.
            if (ids.size() == 200 || i == recordings.size()) {
                Set<String> set = new HashSet<>();
                set.addAll(ids);
                List<String> list = new ArrayList<>(set);
                owner.loadByIds(list);
                ids.clear();
            }
        }
    }

    @Override
    public void a(Throwable throwable) {
        Logger.error(RecordingPresenter.TAG, "loadingDataByGenreIdObserver", throwable);
        owner.view.stopRefreshing();
    }

    @Override
    public void A() {
    }
}
