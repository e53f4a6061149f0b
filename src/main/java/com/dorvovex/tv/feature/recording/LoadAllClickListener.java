/*
 * Forwards any click on the view it is attached to, the load-all row set up by LoadingViewHolder,
 * to the action listener's onLoadAll. The clicked view is not examined.
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

class LoadAllClickListener implements View.OnClickListener {

    final LoadingViewHolder holder;
    final RecordingAdapter.RecordingActionListener listener;

    LoadAllClickListener(LoadingViewHolder holder, RecordingAdapter.RecordingActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onLoadAll();
    }
}
