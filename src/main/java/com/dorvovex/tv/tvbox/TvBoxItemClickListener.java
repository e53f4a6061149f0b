/*
 * Row tap handler. A new one is made on each bind, so it reports the item the row was last bound
 * to.
 */
package com.dorvovex.tv.tvbox;

import android.view.View;

class TvBoxItemClickListener implements View.OnClickListener {
    final TvBoxViewHolder holder;
    final TvBoxChoiceCallback callback;
    final TvBoxItem item;

    TvBoxItemClickListener(TvBoxViewHolder holder, TvBoxChoiceCallback callback, TvBoxItem item) {
        this.holder = holder;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        callback.onTvBoxSelected(item);
    }
}
