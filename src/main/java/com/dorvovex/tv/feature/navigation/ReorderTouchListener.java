/*
 * Per-row touch hook that adjusts the shared drag callback before ItemTouchHelper detects a long
 * press. Fixed rows turn dragging off and get their click listener removed or restored by mode;
 * movable rows may be dragged only in edit mode.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;

class ReorderTouchListener implements View.OnTouchListener {

    final NavigationAdapter.NavigationViewHolder holder;
    final NavigationItem item;

    ReorderTouchListener(NavigationAdapter.NavigationViewHolder holder, NavigationItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Runs on every touch event of the row, so the drag flag always reflects the row last touched.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // item 5 and non-menu entries stay fixed, the rest can be dragged in edit mode
        if (item.getItemId() == 5 || item.getItemId() < 0) {
            // Nothing happens before the fragment has set the static callback.
            if (NavigationAdapter.touchCallback != null) {
                NavigationAdapter.touchCallback.setDragEnabled(false);

                // enable click only in read mode
                if (NavigationAdapter.editMode) {
                    // In edit mode fixed rows lose their click listener, so tapping them does not
                    // navigate.
                    holder.nameView.setOnClickListener(null);
                } else {
                    // Read mode restores a fresh click listener, since an earlier edit-mode touch
                    // may have removed it.
                    holder.nameView.setOnClickListener(new NavigationItemClickListener((MainActivity) holder.context));
                }
            }
        } else {
            if (NavigationAdapter.touchCallback != null) {
                // Movable rows follow the static edit mode, so they cannot be dragged in read
                // mode.
                NavigationAdapter.touchCallback.setDragEnabled(NavigationAdapter.editMode);
            }
        }

        // Returning false leaves the event to the view's click handling and to ItemTouchHelper.
        return false;
    }
}
