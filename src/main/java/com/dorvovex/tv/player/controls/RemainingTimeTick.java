/*
 * Measures elapsed time from the media's start against the wall clock and shows the holder's time
 * text. Once the media's end has passed, it asks the updater to reload playback.
 */
package com.dorvovex.tv.player.controls;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.app.DateUtils;

class RemainingTimeTick implements ProgressTicker.TickListener {
    final RemoteLiveHolder controls;
    final Broadcast media;

    RemainingTimeTick(RemoteLiveHolder controls, Broadcast media) {
        this.controls = controls;
        this.media = media;
    }

    @Override
    public void onTick() {
        controls.expiryText.setText(controls.getTimeText(controls.expiryText.getContext(), media));

        int duration = (int) ((media.getEndMillis() - media.getStartMillis()) / 1000);
        int elapsed = (int) ((DateUtils.currentTimeMillis() - media.getStartMillis()) / 1000);
        // Example: start 0 and end 3,600,000 give a duration of 3600. At 3,700,000 elapsed is
        // 3700, so loadPlayback runs, and the bar is still updated below with 3700.
        if (elapsed > duration) {
            controls.updater.loadPlayback();
        }

        if (duration > 0) {
            controls.updateProgress(duration, elapsed);
        } else {
            controls.progressBar.setVisibility(View.GONE);
            controls.expiryText.setText("");
        }
    }
}
