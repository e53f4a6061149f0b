/*
 * Attach listener that TabsViewHolder.bindTabs installs on the tab view. On each attach it finds
 * the index of the holder's selectedTab in the tabs captured at bind time, using 0 when that id is
 * absent. It fetches that tab through tabView.b and calls g() on it when non-null.
 */
package com.dorvovex.tv.feature.recording.list;

import android.support.design.widget.TabLayout;
import android.view.View;

import java.util.List;

class TabAttachListener implements View.OnAttachStateChangeListener {
    final  TabsViewHolder presenter;
    final List tabs;

    TabAttachListener(TabsViewHolder presenter, List tabs){
        this.presenter=presenter;
        this.tabs=tabs;
    }
    @Override
    public void onViewAttachedToWindow(final View view) {
        TabLayout.f_2 tab = this.presenter.tabView.b(this.presenter.indexOfSelectedTab(this.tabs));
        if (tab != null) {
            tab.g();
        }
    }

    @Override
    public void onViewDetachedFromWindow(final View view) {

    }
}
