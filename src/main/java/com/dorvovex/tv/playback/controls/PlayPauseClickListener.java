/*
 * Play/pause button handler: it pauses via pauseAndSchedule when playing, and otherwise calls
 * pausePlayback, the call this package also uses to resume. onClick picks the "pause" or "resume"
 * tracking path from the state at the tap, before delegating to the tracked click handling.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class PlayPauseClickListener extends TrackedClickListener {

    private BasePlayerFragment player;

    PlayPauseClickListener(final BasePlayerFragment player) {
        super("player");
        this.player = player;
    }

    @Override
    public void onTrackedClick(View view) {
        if(player.getPlayer().isPlaying()) {
            player.pauseAndSchedule();
        } else {
            player.pausePlayback();
        }
    }

    @Override
    public void onClick(View view) {
        setParentPath(player.getPlayer().isPlaying() ? "pause" : "resume");
        super.onClick(view);
    }
}
