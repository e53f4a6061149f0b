/*
 * test returns the Boolean unchanged, and a null would throw on unboxing; VodButtonActions.onPlay
 * places it right after ensureDeviceRegistered.
 */
package com.dorvovex.tv.feature.vod.detail;

/**
 * Filter for truthy result
 */
class TruthyFilter implements c.a.d.l<Boolean> {
    final VodButtonActions buttonActions;

    TruthyFilter(VodButtonActions buttonActions){
        this.buttonActions = buttonActions;
    }

    @Override
    public boolean test(Boolean activated) throws Exception {
        return activated;
    }
}
