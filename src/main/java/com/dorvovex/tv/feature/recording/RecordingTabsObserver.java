/*
 * Handles the tabs and schedules that TabsCombiner produces for one load. It records the update
 * time, shows the tabs, and checks whether any schedule holds a finished event. Without a finished
 * event, the ALL filter ends with an empty tab list, while other filters retry as ALL. With one,
 * the schedules are stored on the owner. On failure, a non-ALL filter only adjusts the refresh
 * indicator, and ALL reloads itself.
 */
package com.dorvovex.tv.feature.recording;

import android.util.Pair;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.customTab.TabItem;

import java.util.ArrayList;
import java.util.List;

class RecordingTabsObserver implements o<Pair<List<TabItem>, List<RecordingSchedule>>> {
    final RecordingPresenter owner;
    /**
     * The filter and refresh flag of the load that produced this result; together they choose
     * among the branches below.
     */
    final RecordingFilterMode filter;
    final boolean refresh;

    RecordingTabsObserver(RecordingPresenter owner, RecordingFilterMode filter, boolean refresh) {
        this.owner = owner;
        this.filter = filter;
        this.refresh = refresh;
    }

    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(Pair<List<TabItem>, List<RecordingSchedule>> schedule) {
        // Stamped before any branch runs, so even a result without finished events counts as the
        // latest update.
        owner.lastUpdate = DateUtils.currentTimeMillis();
        owner.view.showTabs(schedule.first, filter);
        boolean hasFinished = false;
        // Stops at the first finished event in any schedule, because only whether one exists
        // matters.
        for (RecordingSchedule recordingSchedule : schedule.second) {
            for (BroadcastEvent broadcastEvent : recordingSchedule.getEvents()) {
                if (broadcastEvent.isFinished()) {
                    hasFinished = true;
                    break;
                }
            }
            if (hasFinished) {
                break;
            }
        }
        if (schedule.second == null || schedule.second.size() == 0 || !hasFinished) {
            if (filter == RecordingFilterMode.ALL) {
                // A refresh ends with the indicator stopped, while a non-refresh load calls
                // showRefreshing instead.
                if (refresh) {
                    owner.view.stopRefreshing();
                } else {
                    owner.view.showRefreshing();
                }
                // Replaces the tabs shown above with an empty list.
                owner.view.showTabs(new ArrayList<TabItem>(), filter);
            } else {
                // useCached lets this fallback pass the freshness check that the stamp above
                // would otherwise fail.
                owner.loadRecordings(RecordingFilterMode.ALL, false, true);
            }
        } else {
            // The new list is compared with the previous one before it is overwritten. While
            // owner.recordings is still null, showEmpty is never called here.
            if (refresh && owner.recordings != null && owner.recordings.equals(schedule.second)) {
                //No new events
                owner.view.showEmpty();
            }
            owner.recordings = schedule.second;
        }
    }

    @Override
    public void a(Throwable throwable) {
        Logger.error(RecordingPresenter.TAG, "error:", throwable);
        // A failing non-ALL load is not retried. A failing ALL load calls loadRecordings for ALL
        // again with both flags false.
        if (filter != RecordingFilterMode.ALL) {
            if (refresh) {
                owner.view.stopRefreshing();
            } else {
                owner.view.showRefreshing();
            }
        } else {
            owner.loadRecordings(RecordingFilterMode.ALL, false, false);
        }
    }

    @Override
    public void A() {

    }
}
