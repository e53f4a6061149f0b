/*
 * Tracked click handler for the back label of the download settings screen; on a click it calls
 * onBackPressed on whatever the fragment's P() returns.
 */
package com.dorvovex.tv.downloads.settings;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {
    final DownloadSettingsFragment fragment;

    BackClickListener(DownloadSettingsFragment fragment, String parentPath, String name) {
        super(parentPath, name);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View view) {
        this.fragment.P().onBackPressed();
    }
}
