package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.util.LoggingObserver;

class BooleanObserver extends LoggingObserver<Boolean> {

    final PlaybackStartChecker checker;

    BooleanObserver(PlaybackStartChecker checker) {
        this.checker = checker;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        // The base class call runs first; the same argument then goes to checker.helper.
        super.a(d);
        checker.helper.add(d);
    }

}
