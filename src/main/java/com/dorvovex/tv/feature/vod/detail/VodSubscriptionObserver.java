/*
 * Ends the play chain from VodButtonActions.onPlay: each value it receives starts playback of the
 * pair's asset through PlaybackActions.playWithConfirm, and on completion it hides the DRM widget
 * on the MainActivity.
 */
package com.dorvovex.tv.feature.vod.detail;

import com.dorvovex.tv.playback.drm.DrmDialogs;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.feature.base.download.PlaybackActions;
import com.dorvovex.tv.feature.main.MainActivity;

/**
 * Observer that plays the VOD item once the device check passes
 */
class VodSubscriptionObserver extends LoggingObserver<Boolean> {
    final VodButtonActions buttonActions;

    VodSubscriptionObserver(VodButtonActions buttonActions){
        this.buttonActions = buttonActions;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        DrmDialogs.hideWidget((MainActivity) buttonActions.presenter.getContext());
    }

    @Override
    public void onNext(Boolean registered) {
        // The Boolean value is not read; onPlay's chain places TruthyFilter before this observer.
        PlaybackActions.playWithConfirm(null, buttonActions.presenter.getContext(),
                (Asset) buttonActions.pair.a_5);
    }
}
