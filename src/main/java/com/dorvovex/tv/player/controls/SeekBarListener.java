/*
 * Keeps the seek bar's progress at or below its secondary progress and sends the final position to
 * the updater when a drag ends.
 */
package com.dorvovex.tv.player.controls;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RemoteLiveHolder controls;

    SeekBarListener(RemoteLiveHolder controls) {
        this.controls = controls;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Example: with secondary progress 300, a change to 450 is set back to 300, while a
            // change to 200 stays.
            seekBar.setProgress(progress >= seekBar.getSecondaryProgress() ? seekBar.getSecondaryProgress() : progress);
        } else {
            seekBar.setProgress(progress >= seekBar.getSecondaryProgress() ? seekBar.getSecondaryProgress() : progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controls.updater.sendPosition(seekBar.getProgress());
    }
}
