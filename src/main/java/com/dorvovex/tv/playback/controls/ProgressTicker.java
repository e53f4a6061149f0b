/*
 * Self-rescheduling runnable that, every 20 ms on the fragment's handler, moves the accessory seek
 * bar to a value derived from the timeline listener and the fragment's duration.
 */
package com.dorvovex.tv.playback.controls;

class ProgressTicker implements Runnable {
    final BasePlayerFragment fragment;


    ProgressTicker(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.player != null) {
            final long totalDuration = this.fragment.getDuration();
            // Scales the bar to 0–100 in steps of 5. A duration of 60000 gives a portion of 3000,
            // and a listener value of 31500 then gives 10 * 5 = 50. A duration under 20 makes the
            // portion 0 and skips the update, which avoids dividing by zero.
            final long portion = totalDuration / 20L;
            if (portion != 0) {
                final int progress = (int) (this.fragment.timeline.getListener()
                        .getDuration() / portion) * 5;
                this.fragment.views.getAccSeekBar().setProgress(progress);
            }
        }
        // Reposts even when there is no player, so the loop keeps running until it is removed from
        // the handler.
        this.fragment.handler.postDelayed(this, 20);
    }
}
