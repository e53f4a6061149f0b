/*
 * Tab listener that, when a tab is picked, parses the tab's id as a track type, builds an
 * OptionGroup from that type's options and the fragment's listener, and loads it into the
 * fragment's adapter.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import com.dorvovex.tv.videosettings.OptionGroup;
import com.dorvovex.tv.widget.customTab.TabView;

import java.util.List;
import java.util.Map;

class TabSelectListener implements TabView.TabListener {
    final OptionsDialogFragment fragment;

    final Map optionsByType;

    TabSelectListener(OptionsDialogFragment fragment, Map map) {
        this.fragment = fragment;
        this.optionsByType = map;
    }

    @Override
    public void onItemSelected(String s) {
        // The tab id must be a numeric string, as setupTabs sets it from the type number; a
        // non-numeric id throws NumberFormatException.
        OptionGroup optionGroup = new OptionGroup((List) this.optionsByType.get(Integer.parseInt(s)), Integer.parseInt(s), this.fragment.options.getListener());
        this.fragment.adapter.setOptions(optionGroup);
    }
}
