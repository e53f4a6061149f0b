/*
 * Click handler bound to one Broadcast at one list position. On click it stores the path as
 * pending tracking state, then passes the item, position and path on to the ClickListenerFactory
 * host.
 */
package com.dorvovex.tv.widget.card;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.tracking2.TrackingParams;

/**
 * Listen for clicks.
 */

class RecordingClickListener implements View.OnClickListener {
    final ClickListenerFactory host;
    final String path;
    final Broadcast recording;
    final int position;

    RecordingClickListener(ClickListenerFactory host, String path, Broadcast recording, int position) {
        this.host = host;
        this.path = path;
        this.recording = recording;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null or empty path skips the tracking call, but it is still passed unchanged to
        // dispatchClick.
        if (path != null && !path.isEmpty()) {
            TrackingParams.setPendingPath(path);
        }
        host.dispatchClick(recording, position, path);
    }
}
