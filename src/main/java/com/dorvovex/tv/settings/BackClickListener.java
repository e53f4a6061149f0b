/*
 * Tracked click handler for the back entry on the TV box settings screen; it calls onBackPressed
 * on the parent fragment's P() result.
 */
package com.dorvovex.tv.settings;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

    private final TvBoxSettingsFragment parent;

    BackClickListener(TvBoxSettingsFragment parent, String category, String key) {
        super(category, key);
        this.parent = parent;
    }

    @Override
    public void onTrackedClick(View v) {
        parent.P().onBackPressed();
    }
}
