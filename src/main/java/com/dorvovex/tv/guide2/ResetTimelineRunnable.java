/*
 * Restores the timeline's saved state; the fragment posts it with a two-second delay in
 * multi-window mode.
 */
package com.dorvovex.tv.guide2;

class ResetTimelineRunnable implements Runnable {
    final TvGuideFragment fragment;

    ResetTimelineRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.timeline.restoreState();
    }
}
