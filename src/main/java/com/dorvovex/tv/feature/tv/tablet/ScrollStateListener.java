/*
 * Reports the table's selected date to the fragment whenever the guide table scrolls vertically or
 * horizontally, so the date display can follow the scroll.
 */
package com.dorvovex.tv.feature.tv.tablet;

/**
 * Changes the current date display on scroll
 */
class ScrollStateListener extends TableScrollHandler {

    final TvGuideFragment fragment;

    ScrollStateListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerticalScroll(int scrollState) {
        // Scroll callbacks that arrive once the table is gone are ignored.
        if (fragment.tableLayout == null) return;

        // Any non-zero scroll state triggers the update; state 0 does not.
        if (scrollState != 0) {
            fragment.notifyFrameChanged(fragment.tableLayout.getSelectedDate());
        }
    }

    @Override
    public void onHorizontalScroll(int scrollState) {
        if (fragment.tableLayout == null) return;

        if (scrollState != 0) {
            fragment.notifyFrameChanged(fragment.tableLayout.getSelectedDate());
        }
    }
}
