package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.dialog.RecordingDialogs;

/**
 * Opens the delete dialog for the currently selected season. Confirmation is handled by
 * DeleteConfirmListener.
 */
class DeleteButtonListener implements View.OnClickListener {
    final RecordingDetailFragment fragment;

    DeleteButtonListener(RecordingDetailFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(final View view) {
        RecordingDialogs.deleteRecordingDialog(
                this.fragment.mainActivity,
                this.fragment.selection.getSelectedSeason(),
                new DeleteConfirmListener(this));
    }
}
