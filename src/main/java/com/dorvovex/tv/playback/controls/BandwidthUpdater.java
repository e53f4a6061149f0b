/*
 * One refresh step of BandwidthInfoHandler. Unless stopped, it writes the current info text and
 * reposts itself 1000 ms later, giving a one-second cycle.
 */
package com.dorvovex.tv.playback.controls;

class BandwidthUpdater implements Runnable {

    final BandwidthInfoHandler handler;

    BandwidthUpdater(final BandwidthInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run () {
        if (!handler.stopped) {
            handler.textView.setText(handler.buildInfo(handler.timestamp));
            handler.postDelayed(handler.updateTask, 1000);
        }
    }
}
