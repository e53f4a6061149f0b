/*
 * Fades the title image as the detail scroll view moves: fully opaque at the top, fading linearly
 * to zero at half the margin_top_title_vod dimension, then gone. VodDetailFragment adds it to the
 * scroll view's ViewTreeObserver only on phones.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvovex.tv2.R;

/**
 * Scroll listener to track scroll position and change title image transparency
 */
class TitleFadeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final VodDetailFragment fragment;

    TitleFadeScrollListener(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        VodDetailViewHolder holder = (VodDetailViewHolder) fragment.viewHolder;
        float scrollYParam = holder.getScrollView().getScrollY();
        scrollYParam = scrollYParam < 0 ? 0 : scrollYParam;
        float appBarHideThreshold = fragment.mainActivity.getResources()
                .getDimension(R.dimen.margin_top_title_vod) / 2;
        if (scrollYParam > appBarHideThreshold) {
            holder.getTitleImage().setVisibility(View.GONE);
            holder.getTitleImage().setAlpha(0f);
        } else {
            // Example: a threshold of 100 px and scrollY 25 give alpha 0.75; visibility is
            // restored only when no trailer has hidden the title.
            holder.getTitleImage().setAlpha(1 - (scrollYParam / appBarHideThreshold));
            if (!holder.isTrailerHidden()) {
                holder.getTitleImage().setVisibility(View.VISIBLE);
            }
        }
    }
}
