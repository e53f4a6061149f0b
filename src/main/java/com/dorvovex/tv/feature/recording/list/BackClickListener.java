/*
 * Tracked click handler for the back button; it passes viewName and elementId to
 * TrackedClickListener and forwards the click to the hosting activity's onBackPressed.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

    final RecordingSeriesFragment fragment;

    BackClickListener(RecordingSeriesFragment fragment, String viewName, String elementId) {
        super(viewName, elementId);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View v) {
        fragment.mainActivity.onBackPressed();
    }
}
