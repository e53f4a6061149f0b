/*
 * Handles the detail page's back button: the TrackedClickListener base receives the tracking
 * element and locator prefix, and each click calls onBackPressed on whatever fragment.P() returns.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

/**
 * Listener for tracking back button clicks
 */
class BackClickListener extends TrackedClickListener {
    final VodDetailFragment fragment;

    BackClickListener(VodDetailFragment fragment, String trackingElement, String locatorPrefix) {
        super(trackingElement, locatorPrefix);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View v) {
        fragment.P().onBackPressed();
    }
}
