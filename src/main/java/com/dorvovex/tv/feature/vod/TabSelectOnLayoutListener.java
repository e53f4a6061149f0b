/*
 * One-shot global layout listener that, once the tab strip has laid out, looks up the tab at a
 * stored index in the fragment's tab layout and acts on it if it exists.
 */
package com.dorvovex.tv.feature.vod;

import android.support.design.widget.TabLayout;
import android.view.ViewTreeObserver;

class TabSelectOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideosFragment fragment;
    final ViewTreeObserver observer;
    final int tabIndex;

    TabSelectOnLayoutListener(VideosFragment fragment, ViewTreeObserver observer, int tabIndex) {
        this.fragment = fragment;
        this.observer = observer;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps the listener from running again on later layout passes.
        observer.removeOnGlobalLayoutListener(this);

        TabLayout.Tab tab = fragment.views.tabLayout.b(tabIndex);
        if (tab != null) {
            tab.g();
        }
    }
}
