/*
 * Click handler that ButtonViewHolder.bindButton installs; every click calls onCancel on the
 * callbacks given at that bind, whichever view was clicked.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final ButtonViewHolder holder;
    final RecordingListAdapter.AdapterCallbacks listener;

    ButtonClickListener(ButtonViewHolder buttonViewHolder, RecordingListAdapter.AdapterCallbacks cb){
        this.holder = buttonViewHolder;
        this.listener = cb;
    }

    @Override
    public void onClick(final View view) {
        this.listener.onCancel();
    }
}
