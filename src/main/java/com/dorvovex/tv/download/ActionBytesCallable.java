/*
 * Wraps the track selection callback so its fetchManifestBytes call can run as a Callable,
 * returning the manifest bytes or passing on whatever it throws.
 */
package com.dorvovex.tv.download;

import java.util.concurrent.Callable;

class ActionBytesCallable implements Callable<byte[]> {

    final DownloadTracker.TrackSelectionCallback callback;
    ActionBytesCallable(DownloadTracker.TrackSelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public byte[] call() throws Exception {
        return callback.fetchManifestBytes();
    }
}
