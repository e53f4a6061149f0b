/*
 * Shows TvBoxItems in a RecyclerView, inflating an item_tv_box row for each and binding it with
 * the shared choice callback.
 */
package com.dorvovex.tv.tvbox;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

class TvBoxAdapter extends RecyclerView.Adapter<TvBoxViewHolder> {
    /**
     * Starts empty, so the count is zero before setItems. setItems keeps the caller's list itself,
     * not a copy.
     */
    private List<TvBoxItem> items = new ArrayList<>();

    private TvBoxChoiceCallback callback;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must be set before rows bind; each row's tap listener calls this callback directly.
     */
    void setCallback(TvBoxChoiceCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onBindViewHolder(TvBoxViewHolder holder, int position) {
        holder.bind(items.get(position), callback);
    }

    public void setItems(List<TvBoxItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TvBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TvBoxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_box, parent, false));
    }
}
