/*
 * Turns the tab widget's string ids into season positions for the holder's listener. It keeps the
 * holder's selectedPosition in step, so the listener is not told twice about the same season.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.widget.customTab.TabView;

/**
 * Only a changed position reaches the listener. While owner.bound is set, one selection is
 * ignored.
 */
class SeasonTabViewListener implements TabView.TabListener {

    final SeasonTabHolder owner;

    SeasonTabViewListener(SeasonTabHolder seasonTabHolder) {
        owner = seasonTabHolder;
    }

    @Override
    public void onItemSelected(String index) {
        // Tab ids arrive as strings, so a non-numeric id throws NumberFormatException.
        int itemIndex = Integer.valueOf(index);
        // All three conditions must hold: a listener is set, the position differs from the stored
        // one, and no suppression is pending. For example, with selectedPosition 2, an id of "2"
        // does nothing, while "3" stores 3 and then notifies.
        if (owner.listener != null && owner.selectedPosition != itemIndex && !owner.bound) {
            owner.selectedPosition = itemIndex;
            owner.listener.onTabSelected(itemIndex);
        }

        // Cleared after every callback, so bound suppresses exactly one selection.
        owner.bound = false;
    }
}
