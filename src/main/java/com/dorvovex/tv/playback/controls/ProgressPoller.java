/*
 * Polls the player listener every 500 ms, sending range updates when updateEnabled and the
 * duration when active. Once the listener is null it returns without reposting, which ends the
 * loop.
 */
package com.dorvovex.tv.playback.controls;

class ProgressPoller implements Runnable {
    final ProgressUpdater owner;

    ProgressPoller(ProgressUpdater progressUpdater) {
        this.owner = progressUpdater;
    }

    @Override
    public void run() {
        if (owner.listener == null) {
            return;
        }
        if (owner.updateEnabled) {
            owner.onRangeChanged(owner.listener.getPosition(), owner.listener.getMinValue(), owner.listener.getBufferedPosition());
        }
        if (owner.active) {
            owner.onPositionChanged(owner.listener.getDuration());
        }
        owner.handler.postDelayed(this, 500);
    }
}
