package com.dorvovex.tv.guide;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

/**
 * Listener class to be bind with the back arrow view of the detail fragment UI.
 */
class BackClickListener extends TrackedClickListener {
    /**
     * Series detail fragment for popping the current fragment.
     */
    final SeriesDetailFragment fragment;

    /**
     * The only constructor of BackClickListener which represents its parent path and name. This is to be supplied by concrete implementations calling super().
     *
     * @param parentScreenPath  trace of view screen path of the tracked view component from which this handler is actually attached to.
     * @param viewName          actual name of the tracked view component.
     */
    BackClickListener(SeriesDetailFragment fragment, String parentScreenPath, String viewName) {
        super(parentScreenPath, viewName);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View v) {
        // This goes through onBackPressed of the object P() returns, not a direct pop, so any back
        // handling registered there still applies.
        fragment.P().onBackPressed();
    }
}
