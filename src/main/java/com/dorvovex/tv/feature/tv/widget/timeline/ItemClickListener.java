/*
 * Forwards a click on an hour cell to the adapter's item listener, passing the cell's tagged
 * timestamp and the adapter's last recorded touch x.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final TimelineAdapter adapter;

    ItemClickListener(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick((Long) v.getTag(), adapter.touchX);
        }
    }
}
