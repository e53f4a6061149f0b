/*
 * Looks up the guide screen's list, filter button, search field, close button and title once from
 * the inflated root view. It hands them out through getters, so the fragment and its listener
 * classes share the same view references.
 */
package com.dorvovex.tv.channelsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.widget.CustomEditText;
import com.dorvovex.tv2.R;

class GuideViews {

    private ImageView filterButton;
    private RecyclerView recyclerView;
    private CustomEditText searchField;
    private ImageButton closeButton;
    private TextView titleView;

    /**
     * findViewById returns null for an id missing from the layout. That is why TvGuideFragment
     * null-checks the title, search field, filter button and close button before touching them.
     * The casts assume each id names a view of the declared type.
     */
    public GuideViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        filterButton = (ImageView) view.findViewById(R.id.image_filter_button);
        searchField = (CustomEditText) view.findViewById(R.id.search);
        closeButton = (ImageButton) view.findViewById(R.id.close_button);
        titleView = (TextView) view.findViewById(R.id.text_action_bar);
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }

    public ImageView getFilterButton() {
        return filterButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public CustomEditText getSearchField() {
        return searchField;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
