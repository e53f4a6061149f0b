/*
 * Back-button handler for the worlds screen: each tracked click calls onBackPressed on the
 * fragment's activity, and TrackedClickListener receives the category and label.
 */
package com.dorvovex.tv.worlds;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackButtonListener extends TrackedClickListener {
    final WorldsFragment worldsFragment;

    BackButtonListener(WorldsFragment worldsFragment, String category, String label) {
        super(category, label);
        this.worldsFragment = worldsFragment;
    }

    @Override
    public void onTrackedClick(View v) {
        worldsFragment.mainActivity.onBackPressed();
    }
}
