/*
 * Click listener for the close button: it calls Ua on the options fragment, clears the static
 * instance and then also closes the video settings dialog.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.view.View;

import com.dorvovex.tv.videosettings.VideoSettingsDialog;

class CloseClickListener implements View.OnClickListener {
    final OptionsDialogFragment fragment;

    CloseClickListener(OptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.Ua();
        OptionsDialogFragment.instance = null;
        VideoSettingsDialog.close();
    }
}
