/*
 * Cancel button handler that leaves selection mode through setSelectionMode(false), which also
 * expands the header and restores navigation.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

class ExitSelectionListener implements View.OnClickListener {

    final RecordingSeriesFragment fragment;

    ExitSelectionListener(RecordingSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectionMode(false);
    }
}
