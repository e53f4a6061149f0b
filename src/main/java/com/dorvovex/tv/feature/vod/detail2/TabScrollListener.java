/*
 * One-shot layout listener that scrolls the holder's tab strip to a fixed position once layout has
 * happened and then marks the holder laid out.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.ViewTreeObserver;

class TabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SeasonTabHolder holder;

    final ViewTreeObserver observer;

    final int position;

    TabScrollListener(SeasonTabHolder holder, ViewTreeObserver observer, int position) {
        this.holder = holder;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layouts from snapping the strip back to this tab.
        observer.removeOnGlobalLayoutListener(this);
        holder.tabView.setScrollPosition(position, 0.0f, false);
        holder.laidOut = true;
    }
}
