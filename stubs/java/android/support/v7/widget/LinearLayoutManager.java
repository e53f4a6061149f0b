// Stand-in for the support library's LinearLayoutManager; places a RecyclerView's items in one row or column (the work is RecyclerView.placeChildren).
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Short names: G() findFirstCompletelyVisibleItemPosition (the banner list keeps it and restores it as the start item
 * through f(pos, 0)), H() findFirstVisibleItemPosition, J() findLastVisibleItemPosition, K() getOrientation,
 * f(int,int) scrollToPositionWithOffset, i(int) scrollToPosition. Reverse layouts are not used by the callers.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    private int orientation;
    private int pendingPosition = RecyclerView.NO_POSITION, pendingOffset;
    private boolean pendingVisible;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    /**
     * reverseLayout is ignored here, unlike the support class, which lays the items out from the
     * end when it is set.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this.orientation = orientation; }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only orientation is read from the attributes; the support class also reads reverseLayout
        // and stackFromEnd.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation}, defStyleAttr, defStyleRes);
        orientation = a.getInt(0, VERTICAL);
        a.recycle();
    }

    @Override
    boolean vertical() { return orientation == VERTICAL; }

    public int K() { return orientation; }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (rv == null) return;
        rv.placeChildren(pendingPosition, pendingOffset, pendingVisible);
        pendingPosition = RecyclerView.NO_POSITION;
    }

    /** Scrolls just enough to show the item whole; an item that already shows stays where it is. */
    @Override
    public void scrollToPosition(int position) { pending(position, 0, true); }
    public void i(int position) { scrollToPosition(position); }

    /** Puts the item's start offset pixels after the list's start edge (within the scroll range). */
    public void scrollToPositionWithOffset(int position, int offset) { pending(position, offset, false); }
    public void f(int position, int offset) { scrollToPositionWithOffset(position, offset); }

    private void pending(int position, int offset, boolean visible) {
        pendingPosition = position;
        pendingOffset = offset;
        pendingVisible = visible && rv != null && rv.isLaidOut(); // before the first layout the item goes to the start
        if (rv != null) rv.requestLayout();
    }

    public int G() { return rv == null ? RecyclerView.NO_POSITION : rv.visibleItem(false, true); }
    public int H() { return rv == null ? RecyclerView.NO_POSITION : rv.visibleItem(false, false); }
    public int J() { return rv == null ? RecyclerView.NO_POSITION : rv.visibleItem(true, false); }
}
