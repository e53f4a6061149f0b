/*
 * One-shot layout listener that selects the tab at the stored index. On its first global layout
 * callback it unregisters itself, so later layouts do not reselect, then selects the tab. An
 * IllegalStateException from unregistering is printed and not rethrown, so the selection still
 * happens.
 */
package com.dorvovex.tv.download.list;

import android.view.ViewTreeObserver;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DownloadsFragment owner;
    final ViewTreeObserver observer;
    final int index;

    ScrollOnLayoutListener(DownloadsFragment owner, ViewTreeObserver observer, int index) {
        this.owner = owner;
        this.observer = observer;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        owner.views.tabLayout.getTabAt(index).select();
    }
}
