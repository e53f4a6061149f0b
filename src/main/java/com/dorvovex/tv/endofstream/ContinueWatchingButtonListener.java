/*
 * Wraps the continue-watching action in a TrackedClickListener built from a path and a name, so
 * each tracked click is passed unchanged to the CatchupStartClickListener given at construction.
 */
package com.dorvovex.tv.endofstream;

import android.view.View;

import com.dorvovex.tv.playback.drm.CatchupStartClickListener;
import com.dorvovex.tv.tracking2.TrackedClickListener;

class ContinueWatchingButtonListener extends TrackedClickListener {
    private final EndOfStreamDialogFragment fragment;
    private final CatchupStartClickListener action;

    ContinueWatchingButtonListener(EndOfStreamDialogFragment fragment, String path, String name, CatchupStartClickListener action) {
        super(path, name);

        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onTrackedClick(View view) {
        // In the dialog this action is a ContinueWatchingClickListener, which does the pausing and
        // the Ua call itself.
        action.onClick(view);
    }
}
