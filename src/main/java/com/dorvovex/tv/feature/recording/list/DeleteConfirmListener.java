package com.dorvovex.tv.feature.recording.list;

import android.content.DialogInterface;

import com.dorvovex.tv.tracking2.NavigationTracker;

/**
 * Runs when the delete dialog is confirmed. It deletes the marked items and records exactly one
 * navigation state.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteButtonListener parent;

    DeleteConfirmListener(DeleteButtonListener deleteButtonListener) {
        this.parent=deleteButtonListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The presenter receives the recording id, its event count and the marked items; deleting
        // as many items as there are events leaves the page. getEvents() must not be null here.
        this.parent.fragment.presenter.showTabs(this.parent.fragment.recording.getId(), this.parent.fragment.recording.getEvents().size(), this.parent.fragment.adapter.getMarkedItems());

        // The season case is tested first, so all items marked on a tab other than -1 or -2
        // always count as "delete-season". The series case needs the series-wide retry, tab -1
        // and all items marked. Everything else counts as an episode.
        if (this.parent.fragment.adapter.countMarked() == this.parent.fragment.adapter.countSelected() &&
                this.parent.fragment.adapter.getSelectedTab() != -1 &&
                this.parent.fragment.adapter.getSelectedTab() != -2) {
            NavigationTracker.getInstance().trackState("delete-season", "recordings", null);
        } else if (this.parent.fragment.seriesWide &&
                this.parent.fragment.adapter.getSelectedTab() == -1 &&
                this.parent.fragment.adapter.countMarked() == this.parent.fragment.adapter.countSelected()) {
            NavigationTracker.getInstance().trackState("delete-series", "recordings", null);
        } else {
            NavigationTracker.getInstance().trackState("delete-episode", "recordings", null);
        }
    }
}
