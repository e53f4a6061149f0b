/*
 * Estimates the position as a non-negative starting offset plus the seconds since the
 * PlaybackState timestamp, capped at the media length without padding. The result is shown on the
 * bar and in the time-left text.
 */
package com.dorvovex.tv.player.controls;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.reconnect.PlaybackState;
import com.dorvovex.tv.app.DateUtils;

class SeekTimeTick implements ProgressTicker.TickListener {
    final RemoteLiveHolder controls;
    final Broadcast media;
    final int offset;

    SeekTimeTick(RemoteLiveHolder controls, Broadcast media, int offset) {
        this.controls = controls;
        this.media = media;
        this.offset = offset;
    }

    @Override
    public void onTick() {
        // Example: start 0 and end 1,800,000 give 1800 s, and offset 100 with a timestamp 50 s old
        // gives 150.
        int duration = (int) ((media.getEndMillis() - media.getStartMillis()) / 1000);

        int position = offset;
        position = position < 0 ? 0 : position;

        if (PlaybackState.getInstance().getPosition() > 0) {
            position += (int) (DateUtils.currentTimeMillis() - PlaybackState.getInstance().getPosition()) / 1000;
        }

        if (position > duration) {
            position = duration;
        }

        if (duration > 0) {
            controls.updateProgress(duration, position);
            controls.expiryText.setText(controls.formatTimeLeft(controls.expiryText.getContext(), duration, position));
        } else {
            controls.progressBar.setVisibility(View.GONE);
            controls.expiryText.setText("");
        }
    }
}
