/*
 * Reports the bound suggestion to SearchHistoryListener.onItemDeleted when a row's delete button
 * is clicked. Each instance captures a single item, so a recycled row gets a new instance from
 * bind. SearchHistoryAdapter sets this button to GONE, so its rows cannot be deleted.
 */
package com.dorvovex.tv.search.history;

import android.view.View;

import com.dorvovex.tv.d.d.search.model.SuggestItem;

class DeleteClickListener implements View.OnClickListener {
    final SearchHistoryViewHolder holder;
    final SearchHistoryListener listener;
    final SuggestItem item;

    DeleteClickListener(SearchHistoryViewHolder holder, SearchHistoryListener listener, SuggestItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onItemDeleted(item);
    }
}
