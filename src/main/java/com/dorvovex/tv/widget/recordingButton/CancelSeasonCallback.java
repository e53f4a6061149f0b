/*
 * Handles the completed request that cancels a season recording. It calls Ua, reports the
 * broadcast id to onPlay, and then shows a message naming the canceled season.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv2.R;

class CancelSeasonCallback extends LoggingObserver<Object> {
    final CancelSeasonClick click;

    CancelSeasonCallback(CancelSeasonClick click) {
        this.click = click;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        click.host.Ua();
        click.host.actions.onPlay(click.host.broadcast.getId());
        // Checked after Ua and onPlay, so those run even when the sheet has no context.
        if (click.host.getContext() == null) {
            return;
        }
        // As with adding, the season number replaces {SEASON_NUMBER} in the message text.
        String message = click.host.getContext().getResources().getString(R.string.season_recording_canceled).replace("{SEASON_NUMBER}", String.valueOf(click.host.broadcast.getSeasonNumber()));
        SnackbarHelper.showSuccess(click.host.getContext(), message);
    }
}
