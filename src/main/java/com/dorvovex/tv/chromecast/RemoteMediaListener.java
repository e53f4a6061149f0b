/*
 * Implements every RemoteMediaClient.Listener callback with an empty body, so status, metadata,
 * queue, preload, request and ad-break updates change nothing here. The owner and the client it is
 * built with are kept in fields that this class does not read.
 */
package com.dorvovex.tv.chromecast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Listens to the remote player of the session that CastHelper loads media into.
 */
class RemoteMediaListener implements RemoteMediaClient.Listener {
    final CastHelper owner;
    final RemoteMediaClient client;

    RemoteMediaListener(CastHelper owner, RemoteMediaClient client) {
        this.owner = owner;
        this.client = client;
    }

    public void onStatusUpdated() {
    }

    public void onMetadataUpdated() {
    }

    public void onQueueStatusUpdated() {
    }

    public void onPreloadStatusUpdated() {
    }

    public void onSendingRemoteMediaRequest() {
    }

    public void onAdBreakStatusUpdated() {
    }
}
