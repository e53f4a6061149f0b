/*
 * Back button handler: passes its path and name to the tracked click base class and, on each
 * tracked click, calls onBackPressed on the result of the fragment's P().
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

    final VodSeriesDetailFragment fragment;

    BackClickListener(VodSeriesDetailFragment fragment, String path, String name) {
        super(path, name);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View v) {
        fragment.P().onBackPressed();
    }
}
