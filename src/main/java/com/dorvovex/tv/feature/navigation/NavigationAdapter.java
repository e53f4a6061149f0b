/*
 * Feeds the More screen's RecyclerView with navigation entries plus extra rows whose negative ids
 * mark descriptions, a separator and a title. setItems inserts those rows into the given id-based
 * list, and getItemViewType uses the id to pick a layout. Edit mode and the drag callback are
 * static fields, so ReorderTouchListener can read them from any holder. getItemIds hands the
 * current order, minus the extra rows, back to NavigationMoreFragment for comparing and saving.
 */
package com.dorvovex.tv.feature.navigation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    // type of navigation
    private final int typeItem = 0;
    /**
     * Negative type constants double as item ids of the extra rows, so getItemViewType can return
     * the id itself.
     */
    private final int typeDescription = -1;
    private final int typeDescriptionEdit = -2;
    private final int typeSeparator = -3;
    private final int typeTitle = -4;

    // entries shown in the list
    private List<NavigationItem> items = new ArrayList<>(0);

    // current edit mode
    static boolean editMode;

    // callback used to drag'n drop menuEntries
    static ReorderCallback touchCallback;

    /**
     * Stored statically, so it is shared by every adapter instance and read directly by
     * ReorderTouchListener.
     */
    public void setTouchCallback(ReorderCallback callback) {
        NavigationAdapter.touchCallback = callback;
    }

    /**
     * Keeps the given list rather than a copy, so the extra rows are inserted into the caller's
     * list.
     */
    public void setItems(List<NavigationItem> items, boolean editMode) {
        NavigationAdapter.editMode = editMode;
        this.items = items;

        // setup secondary items for edit mode (show description and separator)
        if (editMode) {
            // Edit layout: description, then separator, then the entries.
            this.items.add(0, createItemForType(typeDescriptionEdit));
            this.items.add(1, createItemForType(typeSeparator));
            // Needs at least five entries in the given list: after the two inserts, index 7 must
            // not exceed the size. With 9 ids the title lands after the first five entries, which
            // sit at positions 2 to 6.
            this.items.add(7, createItemForType(typeTitle));

        } else {
            // Read mode gets only the description row at the top.
            this.items.add(0, createItemForType(typeDescription));
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Any positive id is a normal entry; zero or negative ids are returned as their own view
        // type.
        if (items.get(position).getItemId() > 0) {
            return typeItem;
        }

        return items.get(position).getItemId();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Separator and title share the settings title layout; descriptions use their own.
        if (viewType == typeTitle || viewType == typeSeparator) {
            return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_title, parent, false));
        } else if (viewType == typeDescription || viewType == typeDescriptionEdit) {
            return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_description, parent, false));
        }
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Takes the raw constant values of the type fields; anything else gets an all-zero item.
     */
    private NavigationItem createItemForType(int type) {
        switch (type) {
            case -2:
                return new NavigationItem(type, R.string.fragment_more_description_edit_mode);
            case -1:
                return new NavigationItem(type, R.string.fragment_more_description);
            case -3:
                return new NavigationItem(type, R.string.fragment_navigation_more_list_separator);
            case -4:
                return new NavigationItem(type, R.string.fragment_navigation_more_list_title);
            default:
                return new NavigationItem(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void swapItems(int from, int to) {
        Collections.swap(items, from, to);
    }

    /**
     * Returns the raw id, so extra rows report negative values; onItemMove's isFixedItem relies on
     * that.
     */
    public int getItemIdAt(int position) {
        return items.get(position).getItemId();
    }

    /**
     * Filters out the negative extra rows, leaving only real entries in their shown order; an id
     * of 0 would be kept.
     */
    public List<Integer> getItemIds() {
        List<Integer> ids = new ArrayList<>();
        for (NavigationItem item : items) {
            if (item.getItemId() >= 0) {
                ids.add(item.getItemId());
            }
        }

        return ids;
    }

    /**
     * Each inflated layout must contain the reorder name view as a BaseNavigationView, or the
     * constructor fails on the cast or on setLayoutParams.
     */
    static class NavigationViewHolder extends RecyclerView.ViewHolder {

        final View rootView;
        final BaseNavigationView nameView;
        final Context context;

        @SuppressWarnings("deprecation")
        private NavigationViewHolder(View itemView) {
            // Layout params are replaced on every holder: full width, wrapped height, text pinned
            // to the bottom centre.
            super(itemView);
            rootView = itemView;
            nameView = (BaseNavigationView) itemView.findViewById(R.id.fragment_settings_reorder_channel_name);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER | Gravity.BOTTOM;
            nameView.setLayoutParams(params);
            context = itemView.getContext();
        }

        private void bind(final NavigationItem item) {
            // Rows without a text resource show a fixed fallback string.
            if (item.getTextRes() > 0) {
                nameView.setText(item.getTextRes());
            } else {
                nameView.setText("Unknown");
            }

            // Activated state mirrors the static edit mode, so rows bound after a mode change pick
            // up the new look.
            rootView.setActivated(editMode);
            nameView.setItemId(item.getItemId());

            // Extra rows with negative ids get no compound drawables set here.
            if (item.getItemId() > 0) {
                // Item 5 shows only its start icon; every other entry also gets an end drawable.
                if (item.getItemId() == 5) {
                    nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getStartIconRes(), 0, 0, 0);
                } else {
                    nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getStartIconRes(), 0, R.drawable.background_hamburger, 0);
                }
            }


            // Every row gets a click listener here; ReorderTouchListener later removes it from
            // fixed rows while in edit mode.
            nameView.setOnClickListener(new NavigationItemClickListener((MainActivity) context));

            // set the touch listener (used to drag'n drop menu items) - here we manage the "dragging"
            nameView.setOnTouchListener(new ReorderTouchListener(NavigationViewHolder.this, item));
        }
    }
}
