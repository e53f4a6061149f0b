/*
 * Estimates the playback position from a starting offset plus the seconds elapsed since the
 * timestamp held by PlaybackState. The estimate is capped at the media length including its end
 * padding and written to the holder's progress bar and time-left text.
 */
package com.dorvovex.tv.player.controls;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.reconnect.PlaybackState;
import com.dorvovex.tv.app.DateUtils;

class ElapsedTimeTick implements ProgressTicker.TickListener {
    final RemoteLiveHolder controls;
    final Broadcast media;
    final int offset;

    ElapsedTimeTick(RemoteLiveHolder controls, Broadcast media, int offset) {
        this.controls = controls;
        this.media = media;
        this.offset = offset;
    }

    @Override
    public void onTick() {
        // Length in seconds: for example, start 0, end 3,600,000 and padding 300,000 give 3900.
        int duration = (int) ((media.getEndMillis() - media.getStartMillis() + media.getPaddingEndMillis()) / 1000);

        int position = offset;
        position = position < 0 ? 0 : position;

        // Elapsed time is added only when a timestamp is stored, and that value is treated as
        // milliseconds: offset 30 with a timestamp 90 s old gives 120.
        if (PlaybackState.getInstance().getPosition() > 0) {
            position += (int) (DateUtils.currentTimeMillis() - PlaybackState.getInstance().getPosition()) / 1000;
        }

        if (position > duration) {
            position = duration;
        }

        // A zero or negative length hides the bar and clears the text instead.
        if (duration > 0) {
            controls.updateProgress(duration, position);
            controls.expiryText.setText(controls.formatTimeLeft(controls.expiryText.getContext(), duration, position));
        } else {
            controls.progressBar.setVisibility(View.GONE);
            controls.expiryText.setText("");
        }
    }
}
