/*
 * Click handler for the detail page's back button: when the tracked click fires, it calls
 * onBackPressed on whatever the fragment's P() returns.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

    final DetailFragment fragment;

    BackClickListener(DetailFragment detailFragment, String name, String actionName) {
        super(name, actionName);
        this.fragment = detailFragment;
    }

    @Override
    public void onTrackedClick(View view) {
        fragment.P().onBackPressed();
    }
}
