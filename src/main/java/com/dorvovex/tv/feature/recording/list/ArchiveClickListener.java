/*
 * Handles the archive button: it passes the series id and the marked items to the presenter's
 * showItems, then reports one tracking event chosen by how much of the list was marked.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class ArchiveClickListener implements View.OnClickListener {

    final RecordingSeriesFragment fragment;

    ArchiveClickListener(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.showItems(fragment.recording.getId(), fragment.adapter.getMarkedItems());
        NavigationTracker tracker = NavigationTracker.getInstance();
        String event;

        // "Season" applies when every selected item is marked and a real tab (neither -1 nor -2)
        // is chosen. "Series" applies when seriesWide is set, the tab is -1 and all selected items
        // are marked. Anything else counts as "episode". Example: 4 of 4 selected items marked on
        // tab 2 gives archive-season.
        if (fragment.adapter.countMarked() == fragment.adapter.countSelected()
                && fragment.adapter.getSelectedTab() != -1
                && fragment.adapter.getSelectedTab() != -2) {
            event = "archive-season";
        } else if (fragment.seriesWide && fragment.adapter.getSelectedTab() == -1
                && fragment.adapter.countMarked() == fragment.adapter.countSelected()) {
            event = "archive-series";
        } else {
            event = "archive-episode";
        }
        tracker.trackState(event, "recordings", null);
    }
}
