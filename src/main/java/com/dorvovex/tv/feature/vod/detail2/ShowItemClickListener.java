/*
 * Click handler that passes the held Series to MainActivity's content router to show it. The
 * holder's context must be a MainActivity, or the cast throws.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.view.View;

import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.feature.main.MainActivity;

class ShowItemClickListener implements View.OnClickListener {
    final VodItemViewHolder adapter;
    final Series item;

    ShowItemClickListener(VodItemViewHolder adapter, Series series) {
        this.adapter = adapter;
        this.item = series;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) adapter.context).getContentRouter().showSeries(item);
    }
}
