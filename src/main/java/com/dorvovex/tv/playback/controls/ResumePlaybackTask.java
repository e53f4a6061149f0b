/*
 * When run, disposes the fragment's stream session, seeks relative to the value the timeline
 * listener's getDuration returns, then resets the player, in that order.
 */
package com.dorvovex.tv.playback.controls;

class ResumePlaybackTask implements Runnable {
    final BasePlayerFragment fragment;

    ResumePlaybackTask(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.streamSession.dispose();
        // restart 35 seconds before the current position
        fragment.seekPlayback(fragment.timeline.getListener().getDuration()
                - 35000L, 0, false);
        fragment.player.reset();
    }
}
