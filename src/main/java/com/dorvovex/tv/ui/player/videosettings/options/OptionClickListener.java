/*
 * Click listener for one option row: it reports the option's index, group and type to the current
 * group's listener, then closes both the options dialog and the video settings dialog.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.view.View;

import com.dorvovex.tv.videosettings.VideoSettingsDialog;

class OptionClickListener implements View.OnClickListener {
    final OptionsAdapter adapter;

    final int index;

    final int group;

    final int type;

    OptionClickListener(OptionsAdapter adapter, int index, int group, int type) {
        this.adapter = adapter;
        this.index = index;
        this.group = group;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The adapter's options are read at click time, so after a setOptions the listener of the
        // new group receives the selection.
        this.adapter.options.getListener().onOptionSelected(this.index, this.group, this.type);
        OptionsDialogFragment.close();
        VideoSettingsDialog.close();
    }
}
