/*
 * When run, resets the guide search by applying an empty query with the flag true, then calling
 * clearSearch on the fragment.
 */
package com.dorvovex.tv.feature.tv.tablet;

/**
 * Clear the existing search query
 */
class ClearSearchRunnable implements Runnable {

    final TvGuideFragment fragment;

    ClearSearchRunnable(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.applySearch("", true);
        fragment.clearSearch();
    }
}
