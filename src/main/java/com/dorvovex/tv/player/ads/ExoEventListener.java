/*
 * Adapts player events to a PlayerEventListener. Errors become onFailure calls, and playback
 * states 2, 3 and 4 become buffering start, buffering end and completion. Completion is also
 * tracked as a done state. Every other event is only logged. When the context is a MainActivity,
 * each state change is also passed to its orientation helper.
 */
package com.dorvovex.tv.player.ads;

import android.content.Context;

import b.d.b.a.A;
import b.d.b.a.L;
import b.d.b.a.h_2;
import b.d.b.a.k.l;
import b.d.b.a.z;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.controls.PlayerEventListener;

class ExoEventListener implements A.b_2 {

    private static final String TAG = "com.dorvovex.tv.c.f.e.c";

    private final PlayerEventListener callback;
    private Context context;

    ExoEventListener(PlayerEventListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(L timeline, Object manifest, int reason) {
        Logger.d(TAG, "onTimelineChanged: " + timeline);
    }

    @Override
    public void a(h_2 error) {
        Logger.d(TAG, "onPlayerError: " + error);
        try {
            if (error != null) {
                // Types 1 and 2 forward the type with the detail from A() or B(). Any other type,
                // a null error, or an exception while handling reports type 0 with no detail.
                if (1 == error.type) {
                    callback.onFailure(error.type, error.A());
                } else if (2 == error.type) {
                    callback.onFailure(error.type, error.B());
                } else {
                    callback.onFailure(0, null);
                }
            } else {
                callback.onFailure(0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(0, null);
        }
    }

    @Override
    public void a(b.d.b.a.i.A trackGroups, l trackSelections) {
        Logger.d(TAG, "onTracksChanged()");
    }

    @Override
    public void a(z playbackParameters) {
        Logger.d(TAG, "onPlaybackParametersChanged: " + playbackParameters);
    }

    @Override
    public void a(boolean isLoading) {
        Logger.d(TAG, "onLoadingChanged: " + isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        Logger.d(TAG, "onPlayerStateChanged(" + playWhenReady + ", " + playbackState + ")");
        // The raw playback state is passed before the switch, including state 1 and unknown values
        // that trigger no callback.
        if (context instanceof MainActivity) {
            ((MainActivity) context).getOrientationHelper().setPlayerTag(playbackState);
        }
        switch (playbackState) {
            case 1:
                break;
            case 2:
                callback.onBufferingStart();
                break;
            case 3:
                callback.onBufferingEnd();
                break;
            case 4:
                callback.onPlayComplete();
                // Each report of state 4 sends a done state for player to the navigation tracker,
                // after the completion callback.
                NavigationTracker.getInstance().trackState("done", "player", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void b(int reason) {
        Logger.d(TAG, "onPositionDiscontinuity: " + reason);

    }

    @Override
    public void d() {
        Logger.d(TAG, "onSeekProcessed()");
    }
}
