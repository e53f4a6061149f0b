/*
 * Waits for the next global layout pass and then selects the tab at the given position.
 */
package com.dorvovex.tv.feature.recording;

import android.view.ViewTreeObserver;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RecordingFragment fragment;
    final ViewTreeObserver observer;
    final int position;

    ScrollOnLayoutListener(RecordingFragment fragment, ViewTreeObserver observer, int position) {
        this.fragment = fragment;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes the listener run once, so later layout passes, including any
        // caused by the selection, do not select again.
        observer.removeOnGlobalLayoutListener(this);
        fragment.views.tabLayout.getTabAt(position).select();
    }

}
