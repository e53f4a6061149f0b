/*
 * Boolean observer that keeps the base logging and also adds each subscription's Disposable to the
 * owning PlaybackStartChecker's helper.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.util.LoggingObserver;

class BooleanObserver extends LoggingObserver<Boolean> {

    final PlaybackStartChecker checker;

    BooleanObserver(PlaybackStartChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        super.onSubscribe(d);
        checker.helper.add(d);
    }

}
