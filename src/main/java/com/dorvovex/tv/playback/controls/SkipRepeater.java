/*
 * Runs commitSeek once presses stop for SKIP_DELAY_MS (600 ms), because each press removes and
 * reposts this task.
 */
package com.dorvovex.tv.playback.controls;

class SkipRepeater implements Runnable {
    final SkipButtonListener skipButton;

    SkipRepeater(SkipButtonListener skipButton) {
        this.skipButton = skipButton;
    }

    @Override
    public void run() {
        skipButton.commitSeek();
    }
}
