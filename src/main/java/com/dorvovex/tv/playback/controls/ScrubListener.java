/*
 * Handles drags on the range seek bar owned by a SeekBarUpdater. While the thumb moves, it keeps
 * the elapsed and remaining time labels in step with it, and it gives a short vibration when a
 * drag starts and when it ends.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;
import android.os.Vibrator;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.RangeSeekBar;

class ScrubListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    final SeekBarUpdater owner;
    final BasePlayerFragment fragment;

    ScrubListener(SeekBarUpdater owner, BasePlayerFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    /**
     * Vibrates for 70 ms. A missing vibrator service is skipped, and any exception is logged under
     * SeekBarUpdater's tag, so a haptics failure never interrupts a drag.
     */
    private void vibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(70);
            }
        } catch (Exception e) {
            Logger.logError(SeekBarUpdater.TAG3, "Vibration error", e);
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar seekBar) {
        // Position updates stop while the thumb is dragged; release seeks and restarts them, as
        // SkipListenerImpl does for skips.
        this.owner.setActive(false);

        vibrate(seekBar.getContext());
    }

    /**
     * Elapsed shows the progress and remaining shows max minus progress, each clamped at zero.
     * With max 600000 and progress 150000, the labels are formatted from 150000 and 450000. Both
     * labels update on every change, whatever the value of fromUser.
     */
    @Override
    public void onProgressChanged(RangeSeekBar seekBar, int progress, boolean fromUser) {
        this.owner.holder.getElapsedTimeText().setText(DateUtils.formatDuration(Math.max(0, progress)));
        this.owner.holder.getLengthTimeText().setText(DateUtils.formatDuration(Math.max(0, seekBar.getMax() - progress)));
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar seekBar) {
        this.fragment.onVolumeKey(seekBar.getProgress());
        this.owner.setActive(true);

        vibrate(seekBar.getContext());
    }
}
