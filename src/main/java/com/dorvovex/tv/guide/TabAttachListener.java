/*
 * Reselects the holder's stored tab whenever the tab view is attached to a window, using
 * selectedTab parsed as an integer tab position; detaching does nothing.
 */
package com.dorvovex.tv.guide;

import android.support.design.widget.TabLayout;
import android.view.View;

class TabAttachListener implements View.OnAttachStateChangeListener {

    final TabViewHolder holder;

    TabAttachListener(TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A position with no tab returns null and is skipped.
        TabLayout.Tab tabFromId = holder.tabView.getTabAt(Integer.valueOf(holder.selectedTab));
        if (tabFromId != null) {
            tabFromId.select();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
