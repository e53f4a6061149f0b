/*
 * Looks up the four controls of the download settings layout by id once, when built, and hands
 * them out through getters so the fragment and listeners avoid repeated lookups. Each cast assumes
 * the layout uses that view type at that id; a different type fails with a ClassCastException in
 * this constructor.
 */
package com.dorvovex.tv.downloads.settings;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorvovex.tv.widget.CustomSwitch;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class SettingsViewHolder {
    private CustomTextView backText;
    private CustomSwitch networkSwitch;
    private RelativeLayout qualityContainer;
    private CustomTextView selectedQualityText;

    SettingsViewHolder(View fragmentView) {
        backText = (CustomTextView) fragmentView.findViewById(R.id.text_back);
        networkSwitch = (CustomSwitch) fragmentView.findViewById(R.id.switch_download_network);
        qualityContainer = (RelativeLayout) fragmentView.findViewById(R.id.container_video_quality);
        selectedQualityText = (CustomTextView) fragmentView.findViewById(R.id.text_selected_quality);
    }

    RelativeLayout getQualityContainer() {
        return this.qualityContainer;
    }

    CustomSwitch getNetworkSwitch() {
        return this.networkSwitch;
    }

    CustomTextView getBackText() {
        return this.backText;
    }

    CustomTextView getSelectedQualityText() {
        return this.selectedQualityText;
    }
}
