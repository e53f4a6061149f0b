/*
 * Handles the end-of-stream dialog's close button. For the mini player it hides that player;
 * otherwise it shows the controls and stops playback through MainActivity's orientation helper.
 * Either way it then calls the fragment's Ua.
 */
package com.dorvovex.tv.endofstream;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;

class CloseClickListener implements View.OnClickListener {

    private final EndOfStreamDialogFragment fragment;

    CloseClickListener(EndOfStreamDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // miniPlayer comes from the dialog's arguments or its saved state.
        if (fragment.miniPlayer) {
            MiniPlayerManager.getInstance().hidePlayer();
        }
        else {
            ((MainActivity) fragment.P()).getOrientationHelper().setControlsVisible(true);
            ((MainActivity) fragment.P()).getOrientationHelper().stopPlayer();
        }

        fragment.Ua();
    }
}
