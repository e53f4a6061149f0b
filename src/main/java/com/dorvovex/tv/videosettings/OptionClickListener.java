/*
 * Row click handler created by SettingsAdapter: it opens OptionsDialogFragment for the clicked
 * OptionGroup and passes the adapter's player controller so a choice can reach the player.
 */
package com.dorvovex.tv.videosettings;

import android.app.Activity;
import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.ui.player.videosettings.options.OptionsDialogFragment;

 class OptionClickListener implements View.OnClickListener {
    final OptionGroup group;
    final SettingsAdapter adapter;

    OptionClickListener(SettingsAdapter settingsAdapter, OptionGroup optionGroup) {
        adapter=settingsAdapter;
        group=optionGroup;
    }


    @Override
    public void onClick(View view) {
        Activity activity = adapter.activity;
        // Only a MainActivity host can show the fragment; with any other activity the click does
        // nothing.
        if (activity instanceof MainActivity) {
            int type = group.getType();
            // Types 1, 2 and 5 are the quality, speed and audio/subtitle groups the adapter
            // labels; any other type opens nothing.
            if (type == 1 || type == 2 || type == 5) {
                OptionsDialogFragment.show((MainActivity) activity, group, adapter.playerController);
            }
        }

    }
}
