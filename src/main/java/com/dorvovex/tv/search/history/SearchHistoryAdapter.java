/*
 * Lists SuggestItem search history entries. Each row is built and filled by
 * SearchHistoryViewHolder, using the listener passed to the constructor. setItems keeps the given
 * list by reference and redraws every row.
 */
package com.dorvovex.tv.search.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.d.d.search.model.SuggestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter which shows the search history.<br>
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SearchHistoryListener listener;
    /**
     * Empty until setItems is called, so no rows show before then.
     */
    private List<SuggestItem> items = new ArrayList<>();

    public SearchHistoryAdapter(SearchHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SuggestItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(parent);
    }

    /**
     * The cast holds because onCreateViewHolder only creates SearchHistoryViewHolder. Passing
     * View.GONE hides the delete button on every row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchHistoryViewHolder) holder).bind(items.get(position), listener, View.GONE);
    }
}
