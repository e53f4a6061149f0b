/*
 * Extends the catch-up start click handling so that the current player is paused first: the mini
 * player when the fragment is in mini-player mode, otherwise the full player through
 * MainActivity's orientation helper. Then the superclass handles the click, and finally the
 * fragment's Ua is called.
 */
package com.dorvovex.tv.endofstream;

import android.view.View;

import com.dorvovex.tv.playback.drm.CatchupStartClickListener;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.session.ChannelEntry;

class ContinueWatchingClickListener extends CatchupStartClickListener {
    private final EndOfStreamDialogFragment fragment;

    ContinueWatchingClickListener(EndOfStreamDialogFragment fragment, MainActivity activity, ChannelEntry broadcast, boolean cleanStart) {
        super(activity, broadcast, cleanStart);

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.miniPlayer) {
            MiniPlayerManager.getInstance().pausePlayer();
        }
        else {
            getActivity().getOrientationHelper().onPause();
        }

        // Runs after the pause and before Ua, the same order the live and next-episode listeners
        // use.
        super.onClick(view);
        fragment.Ua();
    }
}
