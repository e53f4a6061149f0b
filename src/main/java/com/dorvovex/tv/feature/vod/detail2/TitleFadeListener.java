/*
 * Fades the title image out as the list scrolls, using the offset ScrollTrackListener stores on
 * the fragment; once the offset passes half the title margin dimension the image is hidden.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvovex.tv2.R;

class TitleFadeListener implements ViewTreeObserver.OnScrollChangedListener {

    final VodSeriesDetailFragment fragment;

    TitleFadeListener(VodSeriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        int scroll = fragment.scrollOffset < 0 ? 0 : fragment.scrollOffset;
        float fadeRange = fragment.mainActivity.getResources().getDimension(R.dimen.margin_top_title_vod) / 2;
        if (scroll > fadeRange) {
            fragment.detailViews.getTitleImage().setVisibility(View.GONE);
            fragment.detailViews.getTitleImage().setAlpha(0f);
        } else {
            // Alpha falls linearly with scroll, e.g. a range of 100 and a scroll of 40 give 0.6;
            // int over float divides as float.
            fragment.detailViews.getTitleImage().setAlpha(1 - scroll / fadeRange);
            fragment.detailViews.getTitleImage().setVisibility(View.VISIBLE);
        }
    }
}
