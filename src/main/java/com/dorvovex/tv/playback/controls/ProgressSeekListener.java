/*
 * Turns user drags on the progress bar into seeks: the duration is split into 20 steps and every
 * five progress units map to one step. The timeline is updated before the seek is issued.
 */
package com.dorvovex.tv.playback.controls;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BasePlayerFragment player;
    private long lastSeekPosition;

    ProgressSeekListener(BasePlayerFragment player) {
        this.player=player;
        lastSeekPosition=0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = player.player.getDuration();

            // For example, a duration of 200000 ms gives steps of 10000; progress 37 becomes 37/5
            // = 7 in integer division, so the seek goes to 70000. A duration under 20 ms makes
            // every step 0.
            long timeInterval = duration/20;
            if(progress >= 0){
                lastSeekPosition=progress / 5 * timeInterval;

                player.timeline.onPositionChanged(lastSeekPosition);
                player.player.seekTo(lastSeekPosition);

            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
