/*
 * Handles the result of a CastHelper load. When the status's h() is true, the retry count is
 * cleared. On a failure while ExpandedControlsActivity is in front, that activity is closed and
 * the item is either recast or a resume/cancel dialog is offered.
 */
package com.dorvovex.tv.chromecast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.dorvovex.tv.lifecycle.LifecycleManager;
import com.dorvovex.tv.dialog.StreamingDialogs;

class PlaybackResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {

    final CastHelper owner;

    PlaybackResultCallback(CastHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(RemoteMediaClient.MediaChannelResult result) {
        if (result.getStatus().h()) {
            owner.retryCount = 0;
        } else {
            if (LifecycleManager.getInstance().getCurrentActivity() instanceof ExpandedControlsActivity) {
                LifecycleManager.getInstance().getCurrentActivity().finish();
                // For example, failures at counts 0 and 1 recast automatically, raising the count
                // to 1 and then 2; the third failure, at 2, shows the dialog instead.
                if (owner.retryCount > 1) {
                    StreamingDialogs.streamingError(owner.activity,
                            new ResumeClickListener(this),
                            new CancelClickListener(this)
                    );
                } else {
                    owner.contentRepo.castPlayback(owner.contentRepo.getCastManager().isLive());
                    owner.retryCount++;
                }
            }
        }
    }
}
