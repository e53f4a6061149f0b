/*
 * Shows a list of past search suggestions in a RecyclerView, with one header row titled with the
 * last-search string above them. setItems swaps in a new list and triggers a full redraw. Position
 * 0 is always the header, and each later position p binds items.get(p - 1) together with the
 * shared listener.
 */
package com.dorvovex.tv.search.history2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.search.history.SearchHistoryListener;
import com.dorvovex.tv.search.history.SearchHistoryViewHolder;
import com.dorvovex.tv.widget.generic.GenericHeaderViewHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private List<SuggestItem> items;
    private SearchHistoryListener listener;
    private Context context;

    public SearchHistoryAdapter(Context context, SearchHistoryListener
            listener) {
        this.items = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so no header is shown on its own; otherwise one row is
        // added for the header, so 3 items give 4 rows.
        if (items.size() == 0) {
            return 0;
        } else {
            return  items.size() + 1;
        }
    }

    /**
     * The given list reference is stored as is, so it must not be null; getItemCount would fail on
     * it.
     */
    public void setItems(List<SuggestItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(final int position) {
        return isHeader(position) ? HEADER : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int
            viewType) {
        switch (viewType) {
            case HEADER:
                return new GenericHeaderViewHolder(parent);
            case ITEM:
            default:
                return new SearchHistoryViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Item rows are shifted by one past the header, so position 1 binds items.get(0).
            case ITEM:
                ((SearchHistoryViewHolder) holder).bind(items.get(position -
                        1), listener, 0);
                break;
            case HEADER:
                ((GenericHeaderViewHolder) holder).setTitle(context.getString
                        (R.string.last_search));
                break;
            default:
                break;
        }
    }
}
