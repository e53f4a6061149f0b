/*
 * Bridges the picture-in-picture control broadcast to a player fragment. On each broadcast it
 * scans the activity's fragments and acts on the first BasePlayerFragment that passes the second
 * check.
 */
package com.dorvovex.tv.feature.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.m;

import com.dorvovex.tv.playback.controls.BasePlayerFragment;

/**
 * Receives the "media_control" broadcast of the picture-in-picture play/pause action and toggles
 * the visible player, whose action then shows the other state.
 */
class PipReceiver extends BroadcastReceiver {

    final MainActivity activity;

    PipReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The intent's action is not examined here, so which broadcasts arrive depends on how the
     * receiver is registered.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The scan returns at the first match, so each broadcast toggles at most one player. If
        // nothing matches, the broadcast is dropped.
        for (m f : activity.k().c()) {
            if (f instanceof BasePlayerFragment && f.za()) {
                ((BasePlayerFragment) f).togglePlayback();
                ((BasePlayerFragment) f).updatePictureInPicture();
                return;
            }
        }
    }
}
