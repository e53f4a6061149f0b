/*
 * Handles the response to a key sent by sendKey. It logs the key and, for the Power key only,
 * marks the shared playback state active.
 */
package com.dorvovex.tv.remote.home;

import android.util.Log;

import c.a.d.d_2;

import com.dorvovex.tv.reconnect.PlaybackState;

import g.p;

@SuppressWarnings("WeakerAccess")
class KeySentConsumer implements d_2<p<Void>> {


    final RemotePresenter presenter;
    final String key;

    KeySentConsumer(RemotePresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void accept(p<Void> response) throws Exception {
        Log.d(RemotePresenter.TAG, "Sent key" + key);
        // The match is exact and case-sensitive, so only the string "Power" sets the state.
        if (key.equals("Power")) {
            PlaybackState.getInstance().setActive(true);
        }
    }
}
