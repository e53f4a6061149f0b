/*
 * Shifts the starting offset back by 15 minutes and stretches the media length by 10 minutes
 * before estimating the position from the PlaybackState timestamp. It then shows the bar and the
 * time-left text.
 */
package com.dorvovex.tv.player.controls;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.reconnect.PlaybackState;
import com.dorvovex.tv.app.DateUtils;

class TimeLeftTick implements ProgressTicker.TickListener {
    final RemoteLiveHolder controls;
    final Broadcast media;
    final int offset;

    TimeLeftTick(RemoteLiveHolder controls, Broadcast media, int offset) {
        this.controls = controls;
        this.media = media;
        this.offset = offset;
    }

    @Override
    public void onTick() {
        // 15 minutes in milliseconds (900,000), subtracted as 900 s from the offset below.
        long endTimeOffset = Math.abs(-15 * 60 * 1000);
        int duration = (int) ((media.getEndMillis() - media.getStartMillis() + 10 * 60 * 1000) / 1000);

        // Example: start 0 and end 3,600,000 give a duration of 4200. An offset of 1000 gives 100,
        // and any offset under 900 gives 0 before elapsed time is added.
        int position = offset - (int) (endTimeOffset / 1000);
        position = position < 0 ? 0 : position;

        if (PlaybackState.getInstance().getPosition() > 0) {
            position += (int) (DateUtils.currentTimeMillis() - PlaybackState.getInstance().getPosition()) / 1000;
        }

        long startTimeOffset = 0;
        if (media.getEndMillis() >= DateUtils.currentTimeMillis()) {
            startTimeOffset = (DateUtils.currentTimeMillis() - media.getStartMillis()) / 1000;
        }

        if (position > duration) {
            position = duration;
        }

        String progressText = "";
        if (duration > 0) {
            controls.updateProgress(duration, position);
            progressText = controls.formatTimeLeft(controls.expiryText.getContext(), duration, position);
        } else {
            controls.progressBar.setVisibility(View.GONE);
        }

        // The text is set on every tick and is empty when the length is not positive.
        controls.expiryText.setText(progressText);
    }
}
