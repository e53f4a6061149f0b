/*
 * Close button on the remote screen. Every click counts as a tracked click.
 */
package com.dorvovex.tv.remote;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {
    final RemoteFragment fragment;

    BackClickListener(RemoteFragment fragment, String path, String track) {
        super(path, track);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(View view) {
        // Stop is sent only on a live connection; leaving the screen happens either way.
        if (fragment.remoteController.isConnected()) {
            fragment.remoteController.stop();
        }
        fragment.goBack();
    }
}
