/*
 * On click, opens series management for the stored recording through MainActivity's content
 * router, then tracks a manage-series state from detail. The holder's context must be a
 * MainActivity, or the cast throws.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.Recording;

class ManageSeriesClickListener implements View.OnClickListener {
    final ItemPresenter holder;
    final Recording recording;

    ManageSeriesClickListener(ItemPresenter holder, Recording recording) {
        this.holder = holder;
        this.recording = recording;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) holder.context).getContentRouter().showRecordingSeries(recording);
        NavigationTracker.getInstance().trackState("manage-series", "detail", null);
    }
}
