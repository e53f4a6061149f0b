/*
 * Handles the completed request that cancels a series recording. It calls Ua and onPlay on the
 * host sheet, then shows a fixed success message.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv2.R;

class CancelSeriesCallback extends LoggingObserver<Object> {
    final CancelSeriesClick click;

    CancelSeriesCallback(CancelSeriesClick click) {
        this.click = click;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        click.host.Ua();
        click.host.actions.onPlay(click.host.broadcast.getId());
        // Only the message needs a context; the calls above do not wait for it.
        if (click.host.getContext() == null) {
            return;
        }
        SnackbarHelper.showSuccess(click.host.getContext(), click.host.getContext().getString(R.string.series_recording_canceled));
    }
}
