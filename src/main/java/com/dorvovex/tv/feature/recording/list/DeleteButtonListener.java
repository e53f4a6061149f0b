package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.dialog.RecordingDialogs;

/**
 * Opens the delete dialog for the marked items. Confirmation is handled by
 * DeleteConfirmListener.
 */
class DeleteButtonListener implements View.OnClickListener {
    final RecordingSeriesFragment fragment;

    DeleteButtonListener(RecordingSeriesFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onClick(final View view) {
        RecordingDialogs.deleteRecordingDialog(
                this.fragment.mainActivity,
                this.fragment.adapter.countMarked(),
                new DeleteConfirmListener(this));
    }
}
