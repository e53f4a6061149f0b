/*
 * Handles the completed request that schedules a season recording. It reaches the sheet through
 * the click listener that created it, calls Ua and reports the broadcast id to onPlay, then shows
 * a success message naming the season.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv2.R;

class AddSeasonCallback extends LoggingObserver<Object> {
    final AddSeasonClick click;

    AddSeasonCallback(AddSeasonClick click) {
        this.click = click;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // These two calls run before the context check, so they still happen when the sheet has no
        // context.
        click.host.Ua();
        click.host.actions.onPlay(click.host.broadcast.getId());
        // Without a context there are no resources for the message, so the snackbar is skipped.
        if (click.host.getContext() == null) {
            return;
        }
        // The placeholder takes the broadcast's season number; for season 3 the text carries 3
        // where {SEASON_NUMBER} stood.
        String message = click.host.getContext().getResources().getString(R.string.season_recording_added).replace("{SEASON_NUMBER}", String.valueOf(click.host.broadcast.getSeasonNumber()));
        SnackbarHelper.showSuccess(click.host.getContext(), message);
    }
}
