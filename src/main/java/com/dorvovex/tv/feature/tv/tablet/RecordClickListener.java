/*
 * Dialog button handler that turns off the playable-only channel flag, tunes the fragment to the
 * stored channel, and shows a channel-added notice when the position is positive.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.DialogInterface;

import com.dorvovex.tv.dialog.ChannelDialogs;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.AppPreferences;

class RecordClickListener implements DialogInterface.OnClickListener {

    final TvGuideFragment fragment;
    final Channel recording;
    final int position;

    RecordClickListener(TvGuideFragment fragment, Channel recording, int position) {
        this.fragment = fragment;
        this.recording = recording;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The flag is reset before tuneTo, so the tune runs with it already off.
        AppPreferences.getInstance().setPlayableOnlyChannelFlag(false);
        fragment.tuneTo(recording, true);
        // A position of zero or below tunes without showing the notice.
        if (position > 0) {
            ChannelDialogs.showChannelAddedNotice(fragment.getActivity(), position);
        }
    }
}
