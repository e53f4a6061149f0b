/*
 * Restart click for a ChannelEntry. It sets the start offset to -1 and the recording-only flag
 * before running the inherited click, so that click runs with both settings already in place.
 */
package com.dorvovex.tv.playback.drm;

import android.view.View;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.feature.main.MainActivity;

public class RestartClickListener extends RecordingPlaybackHandler {

    public RestartClickListener(MainActivity activity, ChannelEntry asset, boolean offer) {
        super(activity, asset, offer);
    }


    @Override
    public void onClick(View v) {

        setStartOffset(-1);
        setRecordingOnly(true);

        super.onClick(v);

    }
}
