package com.dorvovex.tv.feature.tv.tablet;

/**
 * Clears the search of the programme guide
 */
class ReloadRunnable implements Runnable {

    final TvGuideFragment fragment;

    ReloadRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Unlike ClearSearchRunnable, this does not apply an empty search first.
        fragment.clearSearch();
    }
}
