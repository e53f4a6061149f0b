/*
 * Creates a player for a downloaded item and serves its media from the download manager.
 * createPlayer builds the bandwidth meter and track selector and applies optional track settings.
 * Encrypted items also get a DRM manager loaded with the item's stored key set. It then attaches
 * the video listener and surface before wrapping everything in this class.
 */
package com.dorvovex.tv.player.ads;

import android.content.Context;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.ViewGroup;

import b.d.b.a.J;
import b.d.b.a.d.m;
import b.d.b.a.d.v;
import b.d.b.a.i.r;
import b.d.b.a.j.l;
import b.d.b.a.j_2;
import b.d.b.a.l.s;

import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.PlayerEventListener;

public class ExoPlayerFactory extends AdsVideoPlayer {

    private final DownloadItem asset;


    private ExoPlayerFactory(Context context, J player, ViewGroup videoContainer, b.d.b.a.k.e_2 trackSelectorSelector, PlayerEventListener callback, DownloadItem asset, s bandwidthMeter) {
        super(context, player, videoContainer, trackSelectorSelector, callback, bandwidthMeter);
        this.asset = asset;
    }

    public static ExoPlayerFactory createPlayer(Context context, SurfaceView targetView, ViewGroup videoContainer, PlayerEventListener callback, DownloadItem asset, l videoListener, b.d.b.a.k.e_2.c_2 trackSettings) {
        J player;
        s bandwidthMeter = new s();
        b.d.b.a.k.e_2 trackSelectorSelector = new b.d.b.a.k.e_2(new b.d.b.a.k.a_2.a_3());

        if (trackSettings != null) {
            trackSelectorSelector.a(trackSettings);
        }

        // If createDrmManager returns null, the encrypted branch skips loading the key set and
        // still passes that null to j_2.a.
        if (asset.isEncrypted()) {
            m<v> drmSessionManager = ExoDrmHelper.createDrmManager(context);
            if (drmSessionManager != null) {
                // The key set id is stored as Base64 text and is decoded to bytes before being
                // handed over together with 0.
                drmSessionManager.a(0, Base64.decode(asset.getLicenseKeySetId(), Base64.DEFAULT));
            }
            player = j_2.a(context,
                    new b.d.b.a.g_2(context), trackSelectorSelector, drmSessionManager);
        } else {
            player = j_2.a(context,
                    new b.d.b.a.g_2(context), trackSelectorSelector);
        }
        if (videoListener != null) {
            player.a(videoListener);
        }
        player.a(targetView);
        return new ExoPlayerFactory(context, player, videoContainer, trackSelectorSelector, callback, asset, bandwidthMeter);
    }



    @Override
    protected r createMediaSource(Context context, String streamUrl) {
        // Uses the download manager's sources whether or not the item is encrypted, and yields
        // null until that manager exists.
        return ExoDrmHelper.createMediaSourceWithDrm(context, streamUrl, asset.getId(), getBandwidthMeter());
    }
}
