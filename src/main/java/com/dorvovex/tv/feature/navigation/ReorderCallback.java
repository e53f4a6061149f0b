/*
 * Drag callback for ItemTouchHelper on the More list. It highlights the dragged row, forwards each
 * move to an ItemMoveListener and lets long-press dragging start only while dragEnabled is true, a
 * flag toggled by setEditMode and ReorderTouchListener.
 */
package com.dorvovex.tv.feature.navigation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class ReorderCallback extends ItemTouchHelper.Callback {

    /**
     * Implemented by NavigationMoreFragment; the return value is passed back to ItemTouchHelper as
     * onMove's result.
     */
    public interface ItemMoveListener {
        boolean onItemMove(int from, int to);
    }

    private final ItemMoveListener moveListener;
    /**
     * The row currently being dragged, kept so its hovered state can be cleared when the drag
     * ends.
     */
    private View hoveredView;
    /**
     * Starts true but is set by setEditMode before any drag, and updated on each touch by
     * ReorderTouchListener.
     */
    private boolean dragEnabled = true;

    public ReorderCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Other action states, such as swipe, change no highlight.
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_DRAG:
                if (viewHolder != null) {
                    hoveredView = viewHolder.itemView;
                    hoveredView.setHovered(true);
                }
                break;
            case ItemTouchHelper.ACTION_STATE_IDLE:
                if (hoveredView != null) {
                    hoveredView.setHovered(false);
                    hoveredView = null;
                }
                break;
        }
        // The base class is still called so ItemTouchHelper keeps its own handling of the
        // selection change.
        super.onSelectedChanged(viewHolder, actionState);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Swipe is off here, so the start and end swipe flags returned by getMovementFlags have no
     * effect.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Forwards viewHolder.l() and target.l() to the listener unchanged.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return moveListener.onItemMove(viewHolder.l(), target.l());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed up and down only.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /**
     * Left empty because swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

    }

    /**
     * Long-press dragging follows the flag, so it can be turned off per touch before the long
     * press fires.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

}
