/*
 * Drag callback for the language list that takes no drags from long presses and marks the dragged
 * row as hovered while it moves. When the state returns to idle it clears that mark and calls the
 * reorder-done listener, which in the fragment rebinds every row.
 */
package com.dorvovex.tv.languages;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dorvovex.tv.feature.navigation.ReorderCallback;

public class ReorderTouchCallback extends ReorderCallback {

    private RecyclerView.ViewHolder draggedHolder;
    private OnReorderDoneListener reorderListener;

    /**
     * Returning false turns off ItemTouchHelper's long-press drag start for every row.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public ReorderTouchCallback(ItemMoveListener callback) {
        super(callback);
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_IDLE:
                // The done listener is called on every idle transition, whether or not a holder
                // was being dragged.
                if (draggedHolder != null) {
                    draggedHolder.itemView.setHovered(false);
                    draggedHolder = null;
                }
                if (reorderListener != null) {
                    reorderListener.onReorderDone();
                }
                break;
            case ItemTouchHelper.ACTION_STATE_DRAG:
                if (viewHolder != null) {
                    // The holder is kept so the idle branch can clear its hovered state later.
                    draggedHolder = viewHolder;
                    draggedHolder.itemView.setHovered(true);
                }
                break;
            case ItemTouchHelper.ACTION_STATE_SWIPE:
            default:
                break;
        }
    }

    public void setOnReorderListener(OnReorderDoneListener reorderListener) {
        this.reorderListener = reorderListener;
    }

    interface OnReorderDoneListener {
        void onReorderDone();
    }
}
