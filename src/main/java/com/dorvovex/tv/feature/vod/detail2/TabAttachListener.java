/*
 * On each attach of the tab view, selects the holder's stored tab and, until the first scroll has
 * run, scrolls a nonzero selection into view.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabAttachListener implements View.OnAttachStateChangeListener {

    final SeasonTabHolder holder;

    TabAttachListener(SeasonTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        TabLayout.Tab tab = holder.tabView.getTabAt(holder.selectedPosition);
        if (tab != null) {
            tab.select();
        }

        // Position 0 needs no scroll, and laidOut stops repeat scrolls on later attaches.
        if (!holder.laidOut && holder.selectedPosition != 0) {
            holder.scrollToTab(holder.selectedPosition);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // no-op
    }
}
