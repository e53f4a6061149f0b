/*
 * Sends a tap on the continue button through TrackedClickListener, then hands it to the dialog's
 * onClick, where the text_continue id yields onResult(true).
 */
package com.dorvovex.tv.feature.base;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class ContinueWatchingClickListener extends TrackedClickListener {

    final ContinueWatchingDialog fragment;

    ContinueWatchingClickListener(ContinueWatchingDialog fragment, String parentPath, String eventName) {
        super(parentPath, eventName);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View v) {
        fragment.onClick(v);
    }
}
