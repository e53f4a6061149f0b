package com.dorvovex.tv.playback.drm;

class PlayerAuthListener implements PlayerStartCallback {

    final BasePlayClickListener outer;

    PlayerAuthListener(BasePlayClickListener outer) {
        this.outer = outer;
    }

    /**
     * After onStart the check runs again through startChecks with true. It uses a fresh
     * guard and callback, with this listener passed back in.
     */
    @Override
    public void onStart() {
        final PlaybackStartChecker helper = outer.activity.getPlayerHelper();
        helper.startChecks(outer.createPlayerPresenter(outer.asset), outer.createCallback(), this, true);
    }

    @Override
    public void onCancel() {
        // nothing to be done here
    }
}
