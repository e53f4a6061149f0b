/*
 * View holder for the options dialog layout: its constructor looks up the back and close buttons,
 * the audio and subtitle tab view, the title and the options list once, and getters let
 * OptionsDialogFragment wire them up. Each cast assumes the layout holds a view of that type under
 * that id, or it fails at construction.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.customTab.TabView;

public class OptionsHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    private RecyclerView optionsList;

    private ImageButton backButton;

    private ImageButton closeButton;

    private CustomTextView titleView;

    private RelativeLayout container;

    private TabView tabView;

    public OptionsHolder(View view) {
        super(view);
        this.container = (RelativeLayout) view.findViewById(com.dorvovex.tv2.R.id.container_options);
        this.closeButton = (ImageButton) view.findViewById(com.dorvovex.tv2.R.id.close_button);
        this.backButton = (ImageButton) view.findViewById(com.dorvovex.tv2.R.id.arrow_back);
        // The fragment makes this tab view visible only when it sets up tabs.
        this.tabView = (TabView) view.findViewById(com.dorvovex.tv2.R.id.audio_subs_tabs);
        this.titleView = (CustomTextView) view.findViewById(com.dorvovex.tv2.R.id.title_options);
        // The list gets its adapter and layout manager from the fragment, not here.
        this.optionsList = (RecyclerView) view.findViewById(com.dorvovex.tv2.R.id.options_list);
    }

    public ImageButton getBackButton() {
        return this.backButton;
    }

    public ImageButton getCloseButton() {
        return this.closeButton;
    }

    public RecyclerView getOptionsList() {
        return this.optionsList;
    }

    public CustomTextView getTitleView() {
        return this.titleView;
    }

    public TabView getTabView() {
        return this.tabView;
    }
}
