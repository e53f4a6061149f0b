/*
 * Extends the TV start click handling so that the current player is paused first: the mini player
 * when the fragment is in mini-player mode, otherwise the full player through MainActivity's
 * orientation helper. Then the superclass handles the click, and the fragment's Ua is called last.
 */
package com.dorvovex.tv.endofstream;

import android.view.View;

import com.dorvovex.tv.playback.drm.TvStartClickListener;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.session.ChannelEntry;

class LiveClickListener extends TvStartClickListener {
    private final EndOfStreamDialogFragment fragment;

    LiveClickListener(EndOfStreamDialogFragment fragment, MainActivity activity, ChannelEntry broadcast, boolean cleanStart) {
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

        // Runs after the pause and before Ua, the same order the continue-watching listener uses.
        super.onClick(view);
        fragment.Ua();
    }
}
