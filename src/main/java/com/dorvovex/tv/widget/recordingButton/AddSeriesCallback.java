/*
 * Handles the completed request that schedules a series recording. It calls Ua on the sheet,
 * reports the broadcast id to onPlay and, while a context exists, shows a success message whose
 * wording depends on the broadcast's window state.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv2.R;

class AddSeriesCallback extends LoggingObserver<Object> {
    final AddSeriesClick click;

    AddSeriesCallback(AddSeriesClick click) {
        this.click = click;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        click.host.Ua();
        click.host.actions.onPlay(click.host.broadcast.getId());
        // Ua and onPlay above run even when this returns early, so only the message is lost.
        if (click.host.getContext() == null) {
            return;
        }
        // The default message is replaced only when checkItemWindowState for this broadcast, with
        // both times 0, returns 0.
        String message = click.host.getContext().getString(R.string.series_recording_added);
        if (PlaybackUtils.checkItemWindowState(click.host.broadcast, 0L, 0L) == 0) {
            message = click.host.getContext().getString(R.string.text_scheduled_series);
        }
        SnackbarHelper.showSuccess(click.host.getContext(), message);
    }
}
