/*
 * Wraps a tracked click listener: while the fragment is in selection mode, a click only leaves
 * selection mode; otherwise the click goes to the wrapped listener, which tracks it.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class SelectionClickListener implements View.OnClickListener {

    final TrackedClickListener clickListener;
    final RecordingSeriesFragment fragment;

    SelectionClickListener(RecordingSeriesFragment fragment, TrackedClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectionMode) {
            fragment.setSelectionMode(false);
        } else {
            clickListener.onClick(v);
        }
    }
}
