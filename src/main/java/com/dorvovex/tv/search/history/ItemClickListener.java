/*
 * Reports the bound suggestion to SearchHistoryListener.onItemSelected when a search history row
 * is clicked. SearchHistoryViewHolder.bind creates a new instance on every bind, so the item
 * passed is the one the row currently shows.
 */
package com.dorvovex.tv.search.history;

import android.view.View;

import com.dorvovex.tv.d.d.search.model.SuggestItem;

class ItemClickListener implements View.OnClickListener {
    final SearchHistoryViewHolder holder;
    final SearchHistoryListener listener;
    final SuggestItem item;

    ItemClickListener(SearchHistoryViewHolder holder, SearchHistoryListener listener, SuggestItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onItemSelected(item);
    }
}
