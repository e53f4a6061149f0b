/*
 * On click, routes to the series view for the stored Series through MainActivity's content router,
 * then tracks a more-episodes state from detail; the holder's context must be a MainActivity.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.guide.Series;

class MoreEpisodesClickListener implements View.OnClickListener {
    final ItemPresenter holder;
    final Series item;

    MoreEpisodesClickListener(ItemPresenter holder, Series item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) holder.context).getContentRouter().showSeries(item);
        NavigationTracker.getInstance().trackState("more-episodes", "detail", null);
    }
}
