package com.dorvovex.tv.feature.recording.list;

import android.content.DialogInterface;

import com.dorvovex.tv.tracking2.NavigationTracker;

/**
 * Runs when the delete dialog is confirmed. It records the deletion and exactly one navigation
 * state.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteButtonListener parent;

    DeleteConfirmListener(DeleteButtonListener deleteButtonListener) {
        this.parent=deleteButtonListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Tracking receives the recording id, its event count and the selection info. getEvents()
        // must not be null here.
        this.parent.fragment.tracker.trackDeletion(this.parent.fragment.recording.getId(), this.parent.fragment.recording.getEvents().size(), this.parent.fragment.selection.getSelectionInfo());

        // The season case is tested first, so a matching season with an episode other than -1 or
        // -2 always counts as "delete-season". The series case needs seriesSelected, episode -1
        // and a matching season. Everything else counts as an episode.
        if (this.parent.fragment.selection.getSelectedSeason() == this.parent.fragment.selection.getSeasonNumber() &&
                this.parent.fragment.selection.getSelectedEpisode() != -1 &&
                this.parent.fragment.selection.getSelectedEpisode() != -2) {
            NavigationTracker.getInstance().trackState("delete-season", "recordings", null);
        } else if (this.parent.fragment.seriesSelected &&
                this.parent.fragment.selection.getSelectedEpisode() == -1 &&
                this.parent.fragment.selection.getSelectedSeason() == this.parent.fragment.selection.getSeasonNumber()) {
            NavigationTracker.getInstance().trackState("delete-series", "recordings", null);
        } else {
            NavigationTracker.getInstance().trackState("delete-episode", "recordings", null);
        }
    }
}
