/*
 * Handles the key bytes for a download. It stores them Base64-encoded in the asset's channel name
 * and saves the asset. It then builds an action from the callback's source, the asset identifier
 * and the key list, and hands that action to the tracker.
 */
package com.dorvovex.tv.download;

import android.util.Base64;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.LoggingObserver;

import b.d.b.a.m.I;

import java.util.List;

class ActionBytesCallback extends LoggingObserver<byte[]> {

    final DownloadTracker.TrackSelectionCallback callback;

    /**
     * Passed unchanged as the second argument when the action is built in onNext.
     */
    final List keys;

    ActionBytesCallback(DownloadTracker.TrackSelectionCallback callback, List keys) {
        this.callback = callback;
        this.keys = keys;
    }

    @Override
    public void onNext(byte[] keyData) {

        callback.asset.setChannelName(Base64.encodeToString(keyData, Base64.DEFAULT));
        ServiceLocator.bookmarkService.addItem(callback.asset);

        // now we have all the data to start the download

        b.d.b.a.i.c.b.b_2 action = callback.source.a(I.c(callback.asset.getIdentifier()), keys);

        callback.tracker.trackAction(action);
    }

}
