/*
 * Wraps the live action in a TrackedClickListener built from a path and a name, so each tracked
 * click is passed unchanged to the TvStartClickListener given at construction.
 */
package com.dorvovex.tv.endofstream;

import android.view.View;

import com.dorvovex.tv.playback.drm.TvStartClickListener;
import com.dorvovex.tv.tracking2.TrackedClickListener;

class LiveButtonListener extends TrackedClickListener {
    private final EndOfStreamDialogFragment fragment;
    private final TvStartClickListener action;

    LiveButtonListener(EndOfStreamDialogFragment fragment, String path, String name, TvStartClickListener action) {
        super(path, name);

        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onTrackedClick(View view) {
        // In the dialog this action is a LiveClickListener, which pauses the player and calls Ua
        // itself.
        action.onClick(view);
    }
}
