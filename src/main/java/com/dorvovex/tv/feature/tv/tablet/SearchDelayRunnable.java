package com.dorvovex.tv.feature.tv.tablet;

/**
 * Loads an EPG frame, after some delay from a user input event
 */
class SearchDelayRunnable implements Runnable {

    final TvGuideFragment fragment;

    SearchDelayRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tableLayout == null) return;

        // Loads only once debounceDelay minus 500 ms has passed since the last keystroke. With a
        // 1000 ms delay, that is 500 ms.
        if (System.currentTimeMillis() > fragment.lastRefreshTime + fragment.debounceDelay - 500L) {
            fragment.loadFrame(fragment.tableLayout.getSelectedDate(), fragment.searchText);
        }
    }
}
