/*
 * Runs after a key request succeeds. It logs the key and, for Power only, sets PlaybackState
 * active, which makes ClickHoldListener ignore further presses.
 */
package com.dorvovex.tv.remote2;

import android.util.Log;

import com.dorvovex.tv.reconnect.PlaybackState;

import g.p;
import io.reactivex.functions.Consumer;

class KeySentConsumer implements Consumer<p<Void>> {
    final RemoteControlPresenter presenter;
    final String key;

    KeySentConsumer(RemoteControlPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void accept(p<Void> voidResponse) throws Exception {
        Log.d(RemoteControlPresenter.TAG, "Sent key" + key);
        if (key.equals("Power")) {
            PlaybackState.getInstance().setActive(true);
        }
    }
}
