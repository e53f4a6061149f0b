/*
 * Runnable that UiVisibilityController posts with a delay to put the system bars back into hidden
 * immersive mode.
 */
package com.dorvovex.tv.playback.controls;

class HideUiRunnable implements Runnable {
    final UiVisibilityController owner;

    HideUiRunnable(UiVisibilityController owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.hideSystemUi();
    }
}
