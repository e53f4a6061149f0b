/*
 * Looks up the settings dialog's views once from its inflated root, so VideoSettingsDialog can
 * wire the close button, title and options list. The constructor must receive the
 * fragment_video_settings layout root, because each lookup casts by id.
 */
package com.dorvovex.tv.videosettings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class SettingsViews {
    private ImageButton closeButton;
    private RecyclerView optionsList;
    private CustomTextView titleView;
    private RelativeLayout container;


    /**
     * A cast throws ClassCastException if an id is bound to a different view type, and an id
     * missing from the root leaves its field null.
     */
    SettingsViews(View rootView) {
        container = (RelativeLayout) rootView.findViewById(R.id.container_settings);
        closeButton = (ImageButton) rootView.findViewById(R.id.close_button);
        titleView = (CustomTextView) rootView.findViewById(R.id.title_settings_options);
        optionsList=(RecyclerView) rootView.findViewById(R.id.options_list);
    }



    ImageButton getCloseButton() {
        return closeButton;
    }

    RecyclerView getOptionsList() {
        return optionsList;
    }

    CustomTextView getTitleView() {
        return titleView;
    }
}
