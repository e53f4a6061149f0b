/*
 * Dialog button handler that passes the stored string and channel to the presenter's
 * onChannelSelected, whichever button was pressed.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.DialogInterface;

import com.dorvovex.tv.model.channel.Channel;

class RecordConfirmClickListener implements DialogInterface.OnClickListener {

    final TvGuideFragment fragment;
    final String recording;
    final Channel recording2;

    RecordConfirmClickListener(TvGuideFragment fragment, String recording, Channel recording2) {
        this.fragment = fragment;
        this.recording = recording;
        this.recording2 = recording2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // presenter is read at click time and, unlike in RecordingListener, is not checked for
        // null, so it must exist by then.
        fragment.presenter.onChannelSelected(recording, recording2);
    }
}
