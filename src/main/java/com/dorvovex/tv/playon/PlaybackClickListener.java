/*
 * The two strings go unchanged to TrackedClickListener, only the dialog reference is kept, and the
 * clicked view is passed to PlayOnTvDialog.onClick as it is.
 */
package com.dorvovex.tv.playon;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

/**
 * Tracked click listener that forwards clicks to the dialog.
 *
 */
class PlaybackClickListener extends TrackedClickListener {

    final PlayOnTvDialog dialog;
    PlaybackClickListener(PlayOnTvDialog dialog, String at, String pid) {
        super(at, pid);
        this.dialog = dialog;
    }

    @Override
    public void onTrackedClick(View view) {
        dialog.onClick(view);
    }
}
