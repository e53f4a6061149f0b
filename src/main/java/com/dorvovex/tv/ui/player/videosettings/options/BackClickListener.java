/*
 * Click listener for the back button that calls the options fragment's Ua method, without the
 * instance clearing and settings close that the close button adds.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OptionsDialogFragment fragment;

    BackClickListener(OptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.Ua();
    }
}
