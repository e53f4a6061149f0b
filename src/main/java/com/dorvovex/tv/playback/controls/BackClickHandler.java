/*
 * Click handler for a back action: it passes its tag key and value to TrackedClickListener and, on
 * each tracked click, asks the overlay's fragment to resume from its bundle.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickHandler extends TrackedClickListener {
    final PlayerOverlay owner;

    BackClickHandler(PlayerOverlay owner, String tagKey, String tagValue) {
        super(tagKey, tagValue);
        this.owner = owner;
    }
    @Override
    public void onTrackedClick(View v) {
        this.owner.fragment.resumeFromBundle();
    }
}
