// Stand-in for the support library's ItemTouchHelper; drags a RecyclerView row under the finger and asks its Callback to move it (swiping is left out: every callback turns it off).
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Short name: b(ViewHolder) startDrag. */
public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8, START = LEFT << 2, END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0, ACTION_STATE_SWIPE = 1, ACTION_STATE_DRAG = 2;

    final Callback callback;
    RecyclerView rv;
    private GestureDetector longPress;
    private RecyclerView.ViewHolder selected;
    private float downX, downY;
    private int startTop, startLeft;

    public ItemTouchHelper(Callback callback) { this.callback = callback; }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        rv = recyclerView;
        rv.addOnItemTouchListener(this);
        longPress = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (!callback.isLongPressDragEnabled()) return;
                for (int k = rv.getChildCount() - 1; k >= 0; k--) {
                    View c = rv.getChildAt(k);
                    if (e.getX() >= c.getLeft() && e.getX() < c.getRight() && e.getY() >= c.getTop() && e.getY() < c.getBottom()) {
                        RecyclerView.ViewHolder h = rv.c(rv.f(c));
                        if (h != null) b(h);
                        return;
                    }
                }
            }
        });
    }

    /** Starts dragging the holder from the last touch point, if its callback allows dragging. */
    public void b(RecyclerView.ViewHolder holder) {
        if (rv == null || holder.itemView.getParent() != rv || (callback.getMovementFlags(rv, holder) >> 16 & 0xff) == 0) return;
        selected = holder;
        startTop = holder.itemView.getTop();
        startLeft = holder.itemView.getLeft();
        rv.getParent().requestDisallowInterceptTouchEvent(true);
        callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { downX = e.getX(); downY = e.getY(); }
        longPress.onTouchEvent(e);
        if (selected != null) onTouchEvent(recyclerView, e);
        return selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (selected == null) return;
        View v = selected.itemView;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int flags = callback.getMovementFlags(rv, selected) >> 16 & 0xff;
                boolean vertical = (flags & (UP | DOWN)) != 0;
                // The row moves along one axis only, vertical as soon as any up or down flag is
                // set. The support library's helper follows the finger on every axis the flags
                // allow.
                if (vertical) v.setTranslationY(startTop + e.getY() - downY - v.getTop());
                else v.setTranslationX(startLeft + e.getX() - downX - v.getLeft());
                float cx = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f, cy = v.getTop() + v.getTranslationY() + v.getHeight() / 2f;
                for (int k = 0; k < rv.getChildCount(); k++) {
                    View c = rv.getChildAt(k);
                    if (c == v || cx < c.getLeft() || cx >= c.getRight() || cy < c.getTop() || cy >= c.getBottom()) continue;
                    boolean after = vertical ? c.getTop() > v.getTop() : c.getLeft() > v.getLeft();
                    int need = vertical ? (after ? DOWN : UP) : (after ? RIGHT | END : LEFT | START);
                    RecyclerView.ViewHolder target = rv.c(rv.f(c));
                    // A row moves as soon as the dragged row's centre enters it, and only onMove
                    // is called. The support library's helper also asks canDropOver and
                    // chooseDropTarget first, and calls onMoved afterwards.
                    if ((flags & need) != 0 && target != null && callback.onMove(rv, selected, target)) {
                        if (vertical) v.setTranslationY(startTop + e.getY() - downY - v.getTop());
                        else v.setTranslationX(startLeft + e.getX() - downX - v.getLeft());
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setTranslationX(0);
                v.setTranslationY(0);
                selected = null;
                callback.onSelectedChanged(null, ACTION_STATE_IDLE);
                break;
        }
    }

    public abstract static class Callback {
        /** Drag directions in bits 16-23, swipe directions in bits 8-15. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) { return dragFlags << 16 | swipeFlags << 8; }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
        /**
         * Called with null once the finger lifts. The support library's Callback also has
         * clearView, which is never called here.
         */
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {}
        public boolean isLongPressDragEnabled() { return true; }
        public boolean isItemViewSwipeEnabled() { return true; }
    }
}
