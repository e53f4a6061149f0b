/*
 * Inflates and fills one search history row, which has a title and a delete button. bind sets the
 * title, attaches new click and delete listeners for the given item and applies whatever
 * visibility the caller passes for the delete button.
 */
package com.dorvovex.tv.search.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

/**
 * The view holder for a single search history item.<br>
 * This contains its view elements.
 */
public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    private CustomTextView titleView;
    private ImageButton deleteButton;

    public SearchHistoryViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_text, parent, false));
        titleView = (CustomTextView) itemView.findViewById(R.id.title);
        deleteButton = (ImageButton) itemView.findViewById(R.id.delete_search);
    }

    /**
     * Listeners are replaced on every bind because RecyclerView reuses holders. The caller picks
     * deleteButtonVisibility, for example View.GONE in SearchHistoryAdapter.
     */
    public void bind(SuggestItem item, SearchHistoryListener listener, int deleteButtonVisibility) {
        titleView.setText(item.getTitle());
        itemView.setOnClickListener(new ItemClickListener(this, listener, item));
        deleteButton.setVisibility(deleteButtonVisibility);
        // The delete listener is attached even when the button is hidden, so a caller passing
        // View.VISIBLE gets working deletion with no extra setup.
        deleteButton.setOnClickListener(new DeleteClickListener(this, listener, item));
    }
}
