/*
 * On a season-info click, asks the content router of the presenter's context to show the series
 * for the stored Broadcast in the presenter's mode, then records a "season-info" state for
 * "detail"; the context must be a MainActivity or the cast throws.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.home.Broadcast;

/**
 * Listener for Season info click
 */
class SeasonInfoClickListener implements View.OnClickListener {
    final Broadcast vod;
    final VodTilePresenter presenter;

    SeasonInfoClickListener(VodTilePresenter presenter, Broadcast vodItem){
        this.presenter = presenter;
        this.vod = vodItem;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) presenter.getContext()).getContentRouter().showVodSeries(vod,
                presenter.mode);
        NavigationTracker.getInstance().trackState("season-info", "detail", null);
    }
}
