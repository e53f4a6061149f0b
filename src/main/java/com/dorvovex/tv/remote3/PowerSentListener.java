/*
 * RemoteManager.powerOn passes this handler, alongside PowerFailedListener, to its "Power"
 * notifyStatus request. On accept it logs the send and marks the shared PlaybackState active,
 * leaving powerRequested set until StatusListener sees power Active.
 */
package com.dorvovex.tv.remote3;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.reconnect.PlaybackState;

import g.p;

class PowerSentListener implements c.a.d.d_2<p<Void>> {

    final RemoteManager owner;

    PowerSentListener(RemoteManager owner) {

        this.owner = owner;
    }

    @Override
    public void accept(p<Void> voidP) throws Exception {

        Logger.log(RemoteManager.TAG, "RemoteUtils power sent");
        PlaybackState.getInstance().setActive(true);
    }
}
