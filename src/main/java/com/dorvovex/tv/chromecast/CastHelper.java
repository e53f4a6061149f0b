/*
 * Decides whether casting may go ahead for the main screen, reports whether a remote session
 * exists or is playing, and loads the current item onto the receiver. loadRemoteMedia sends the
 * item from contentRepo's getCastManager() and hands the outcome to PlaybackResultCallback. That
 * callback shares retryCount with the dialog listeners it creates. isPlayingRemotely,
 * hasCastSession and loadRemoteMedia all dereference activity, so it must be non-null when they
 * are called.
 */
package com.dorvovex.tv.chromecast;

import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.dorvovex.tv.dialog.MirroringDialogs;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;

public class CastHelper {

    MainActivity activity;
    BasePlayerFragment contentRepo;
    /**
     * Counts consecutive failed loads. PlaybackResultCallback resets it to zero, and both
     * PlaybackResultCallback and ResumeClickListener increment it; its value decides between an
     * automatic retry and the error dialog.
     */
    int retryCount;

    public CastHelper(MainActivity activity, BasePlayerFragment contentRepo) {
        this.activity = activity;
        this.contentRepo = contentRepo;
    }

    /**
     * Returns true only when mirroring is allowed and the current item is autoplay; every other
     * path returns false. Dialog and a(true) happen only when the cast context and its a()
     * are non-null.
     */
    public boolean toggleCast() {
        if (MirroringDialogs.isMirroringAllowed()) {
            if (contentRepo.getCastManager().isAutoplay()) {
                return true;
            } else if (activity != null && activity.getCastContext() != null && activity.getCastContext().a() != null) {
                // In this branch mirroring is allowed but the item is not autoplay, so the user
                // dialog is shown before a(true) is called.
                MirroringDialogs.mirroringNotAllowedUserDialog(activity);
                activity.getCastContext().a(true);
            }
        } else if (activity != null && activity.getCastContext() != null && activity.getCastContext().a() != null) {
            // In this branch mirroring is not allowed, so a different dialog is shown before the
            // same a(true) call.
            MirroringDialogs.mirroringNotAllowedDialog(activity);
            activity.getCastContext().a(true);
        } else {
            return false;
        }

        return false;
    }

    public boolean isPlayingRemotely() {

        CastSession cast = activity.getCastSession();

        if (cast == null) {
            return false;
        }

        return activity.getCastSession().getRemoteMediaClient() != null
                && activity.getCastSession().getRemoteMediaClient().o();
    }

    public boolean hasCastSession() {

        CastSession cast = activity.getCastSession();

        if (cast == null) {
            return false;
        }

        return activity.getCastSession().getRemoteMediaClient() != null;
    }

    public void loadRemoteMedia() {
        if (activity.getCastSession() == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = activity.getCastSession().getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // On every call, a new RemoteMediaListener holding this helper and the client is passed to
        // a(...) before the load request is made.
        remoteMediaClient.a(new RemoteMediaListener(this, remoteMediaClient));

        if (contentRepo.getCastManager() != null) {
            // The load uses default MediaLoadOptions, and its pending result goes to
            // PlaybackResultCallback, which retries or shows the error dialog on failure.
            remoteMediaClient.load(contentRepo.getCastManager().toMediaInfo(),
                    new MediaLoadOptions.Builder().build()
            ).setResultCallback(new PlaybackResultCallback(this));
        } else {
            // When there is no item to cast, a(true) is called on the cast context instead of
            // loading.
            activity.getCastContext().a(true);
        }
    }
}
