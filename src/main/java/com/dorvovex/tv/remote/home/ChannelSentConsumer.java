/*
 * Receives the response of the channel switch started by sendCurrentChannel and only writes a
 * debug log line. It ignores the response itself.
 */
package com.dorvovex.tv.remote.home;

import android.util.Log;

import c.a.d.d_2;

import g.p;

@SuppressWarnings("WeakerAccess")
class ChannelSentConsumer implements d_2<p<Void>> {


    final RemotePresenter presenter;

    ChannelSentConsumer(RemotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(p<Void> response) throws Exception {
        Log.d(RemotePresenter.TAG, "Sent channel");
    }
}
