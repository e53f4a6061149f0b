// Stand-in for the support library's RecyclerView; a platform ViewGroup that creates, binds and lays out every item of its adapter through its LinearLayoutManager and scrolls them in its viewport.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Short names: a(n) addOnScrollListener, a(ItemDecoration) addItemDecoration, b(n) removeOnScrollListener, b()
 * clearOnScrollListeners, c(int) findViewHolderForAdapterPosition, f(View) getChildAdapterPosition, i(int)
 * scrollToPosition, i(int,int) smoothScrollBy. Nested: a_2 = Adapter, x = ViewHolder (b = itemView, l() =
 * getAdapterPosition), n = OnScrollListener. Every item keeps its own holder (no recycling); children stay in adapter
 * order.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    final List<ViewHolder> holders = new ArrayList<>(); // by adapter position; null until created
    private final Map<View, ViewHolder> byView = new HashMap<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<n> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouch;
    /**
     * No item animations run in this stub, so changes show at once; the support class animates
     * adds, removals, moves and changes with DefaultItemAnimator by default.
     */
    private final ItemAnimator animator = new SimpleItemAnimator();
    private final State state = new State();
    private final Recycler recycler = new Recycler();
    int offset; // distance scrolled along the layout manager's axis
    int contentLength;
    private int scrollState, firstVisible = NO_POSITION, lastVisible = NO_POSITION;
    private final OverScroller scroller;
    private int scrollerLast;
    private VelocityTracker velocity;
    private float lastX, lastY;
    private boolean dragging;
    private final int touchSlop, minFling, maxFling;

    public RecyclerView(Context c) { this(c, null); }
    public RecyclerView(Context c, AttributeSet a) { this(c, a, 0); }
    public RecyclerView(Context c, AttributeSet a, int s) {
        super(c, a, s);
        scroller = new OverScroller(c);
        ViewConfiguration vc = ViewConfiguration.get(c);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.views.remove(this);
        for (ViewHolder h : holders) if (h != null) drop(h);
        holders.clear();
        removeAllViews();
        adapter = a;
        offset = 0;
        if (a != null) a.views.add(this);
        changed();
    }

    public void setLayoutManager(LayoutManager lm) {
        layout = lm;
        if (lm != null) lm.rv = this;
        changed();
    }

    public LayoutManager getLayoutManager() { return layout; }

    /**
     * Ignored here; in the support class the flag lets item changes skip a full relayout of the
     * list itself.
     */
    public void setHasFixedSize(boolean fixed) {}

    public ItemAnimator getItemAnimator() { return animator; }

    public int getScrollState() { return scrollState; }

    public void a(ItemDecoration d) { decorations.add(d); changed(); }

    public void a(n l) { scrollListeners.add(l); }
    public void addOnScrollListener(OnScrollListener l) { a(l); }
    public void b(n l) { scrollListeners.remove(l); }
    public void b() { scrollListeners.clear(); }

    /** For ItemTouchHelper: sees the touch events before the items and the list do. */
    public void addOnItemTouchListener(OnItemTouchListener l) { touchListeners.add(l); }

    /**
     * Every item has a holder here, so an item outside the viewport is found as well; the support
     * class finds only items whose view is currently a child of the list.
     */
    public ViewHolder c(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /**
     * A view with no holder gives NO_POSITION; the support class throws IllegalArgumentException
     * for a view whose parent is another view.
     */
    public int f(View child) {
        ViewHolder h = byView.get(child);
        return h == null ? NO_POSITION : holders.indexOf(h);
    }

    public void i(int position) { if (layout != null) layout.scrollToPosition(position); }

    public void i(int dx, int dy) {
        int d = vertical() ? dy : dx;
        if (d == 0) return;
        scroller.forceFinished(true);
        scrollerLast = 0;
        scroller.startScroll(0, 0, vertical() ? 0 : d, vertical() ? d : 0);
        settle();
    }

    @Override
    public void scrollBy(int x, int y) { scrollAlong(vertical() ? y : x); }

    @Override
    public int computeVerticalScrollOffset() { return vertical() ? offset : 0; }
    @Override
    protected int computeVerticalScrollRange() { return vertical() ? Math.max(contentLength, viewport()) : super.computeVerticalScrollRange(); }
    @Override
    protected int computeVerticalScrollExtent() { return vertical() ? viewport() : super.computeVerticalScrollExtent(); }
    @Override
    protected int computeHorizontalScrollOffset() { return vertical() ? 0 : offset; }
    @Override
    protected int computeHorizontalScrollRange() { return vertical() ? super.computeHorizontalScrollRange() : Math.max(contentLength, viewport()); }
    @Override
    protected int computeHorizontalScrollExtent() { return vertical() ? super.computeHorizontalScrollExtent() : viewport(); }

    // ---- data changes, called by Adapter ----

    void changed() { requestLayout(); invalidate(); }

    void onItemsChanged(int start, int count) {
        for (int p = start; p < start + count && p < holders.size(); p++) if (holders.get(p) != null) holders.get(p).stale = true;
        requestLayout();
    }

    void onDataSetChanged() {
        for (ViewHolder h : holders) if (h != null) h.stale = true;
        changed();
    }

    void onItemInserted(int p) {
        if (p >= 0 && p <= holders.size()) holders.add(p, null);
        changed();
    }

    void onItemRemoved(int p) {
        if (p >= 0 && p < holders.size()) {
            ViewHolder h = holders.remove(p);
            if (h != null) { drop(h); removeView(h.itemView); }
        }
        changed();
    }

    void onItemMoved(int from, int to) {
        if (from < 0 || to < 0 || from >= holders.size() || to >= holders.size()) { onDataSetChanged(); return; }
        ViewHolder h = holders.remove(from);
        holders.add(to, h);
        if (h != null) { removeViewInLayout(h.itemView); addViewInLayout(h.itemView, Math.min(to, getChildCount()), h.itemView.getLayoutParams(), true); }
        if (!holders.contains(null) && layout != null) layout.onLayoutChildren(recycler, state); // a drag sees the new order at once
        changed();
    }

    private void drop(ViewHolder h) {
        byView.remove(h.itemView);
        h.owner = null;
        // onViewRecycled runs only when a holder is thrown away, never when its item scrolls out
        // of view, whereas the support class calls it each time a scrolled-off view is recycled.
        if (adapter instanceof a_2) ((a_2) adapter).d(h);
    }

    // ---- creating, binding, measuring ----

    /** Brings holders in line with the adapter: creates, rebinds and orders the children. */
    @SuppressWarnings("unchecked")
    private void sync() {
        int n = adapter == null || layout == null ? 0 : adapter.getItemCount();
        while (holders.size() > n) {
            ViewHolder h = holders.remove(holders.size() - 1);
            if (h != null) { drop(h); removeViewInLayout(h.itemView); }
        }
        while (holders.size() < n) holders.add(null);
        for (int p = 0; p < n; p++) {
            ViewHolder h = holders.get(p);
            int type = adapter.getItemViewType(p);
            if (h != null && h.type != type) { drop(h); removeViewInLayout(h.itemView); h = null; }
            if (h == null) {
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                h.owner = this;
                byView.put(h.itemView, h);
                holders.set(p, h);
                h.stale = true;
            }
            if (h.stale) { // bound before it is attached, as the library does (a changed row comes back detached)
                h.stale = false;
                if (h.itemView.getParent() == this) removeViewInLayout(h.itemView);
                adapter.onBindViewHolder(h, p);
            }
            if (getChildAt(p) != h.itemView) {
                if (h.itemView.getParent() == this) removeViewInLayout(h.itemView);
                ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
                addViewInLayout(h.itemView, p, lp == null ? generateDefaultLayoutParams() : checkLayoutParams(lp) ? lp : generateLayoutParams(lp), true);
            }
        }
        while (getChildCount() > n) removeViewInLayout(getChildAt(getChildCount() - 1));
    }

    boolean vertical() { return layout == null || layout.vertical(); }

    int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        sync();
        boolean v = vertical();
        int mainSpec = v ? heightSpec : widthSpec, crossSpec = v ? widthSpec : heightSpec;
        int mainPad = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int total = 0, cross = 0;
        for (ViewHolder h : holders) {
            View c = h.itemView;
            if (c.getVisibility() == GONE) continue;
            h.insets.set(0, 0, 0, 0);
            Rect r = new Rect();
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, c, this, state);
                h.insets.left += r.left; h.insets.top += r.top; h.insets.right += r.right; h.insets.bottom += r.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int mainUsed = mainPad + (v ? lp.topMargin + lp.bottomMargin + h.insets.top + h.insets.bottom : lp.leftMargin + lp.rightMargin + h.insets.left + h.insets.right);
            int crossUsed = crossPad + (v ? lp.leftMargin + lp.rightMargin + h.insets.left + h.insets.right : lp.topMargin + lp.bottomMargin + h.insets.top + h.insets.bottom);
            int mainSize = v ? lp.height : lp.width;
            int ms;
            if (mainSize >= 0) ms = MeasureSpec.makeMeasureSpec(mainSize, MeasureSpec.EXACTLY);
            else if (mainSize == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED)
                ms = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(mainSpec) - mainUsed), MeasureSpec.EXACTLY);
            else ms = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int cs = getChildMeasureSpec(crossSpec, crossUsed, v ? lp.width : lp.height);
            if (v) c.measure(cs, ms); else c.measure(ms, cs);
            total += (v ? c.getMeasuredHeight() : c.getMeasuredWidth()) + mainUsed - mainPad;
            cross = Math.max(cross, (v ? c.getMeasuredWidth() : c.getMeasuredHeight()) + crossUsed - crossPad);
        }
        contentLength = total;
        int main = resolveSize(total + mainPad, mainSpec), crossSize = resolveSize(cross + crossPad, crossSpec);
        if (v) setMeasuredDimension(crossSize, main); else setMeasuredDimension(main, crossSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (holders.size() != (adapter == null || layout == null ? 0 : adapter.getItemCount()) || holders.contains(null)) {
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        if (layout != null) layout.onLayoutChildren(recycler, state);
        int first = layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).H() : NO_POSITION;
        int last = layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).J() : NO_POSITION;
        if (first != firstVisible || last != lastVisible) {
            firstVisible = first;
            lastVisible = last;
            dispatchScrolled(0, 0);
        }
    }

    /** Places the children one after another from the current offset; the layout manager's work. */
    void placeChildren(int pendingPos, int pendingOffset, boolean pendingVisible) {
        boolean v = vertical();
        int n = holders.size();
        int[] start = new int[n + 1];
        int pos = 0;
        for (int p = 0; p < n; p++) {
            start[p] = pos;
            ViewHolder h = holders.get(p);
            if (h == null || h.itemView.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) h.itemView.getLayoutParams();
            pos += v ? h.insets.top + lp.topMargin + h.itemView.getMeasuredHeight() + lp.bottomMargin + h.insets.bottom
                    : h.insets.left + lp.leftMargin + h.itemView.getMeasuredWidth() + lp.rightMargin + h.insets.right;
        }
        start[n] = pos;
        contentLength = pos;
        int view = viewport();
        if (pendingPos >= 0 && pendingPos < n) {
            if (!pendingVisible) offset = start[pendingPos] - pendingOffset;
            else if (start[pendingPos] < offset) offset = start[pendingPos];
            else if (start[pendingPos + 1] > offset + view) offset = start[pendingPos + 1] - view;
        }
        offset = Math.max(0, Math.min(offset, pos - view));
        int padMain = v ? getPaddingTop() : getPaddingLeft();
        for (int p = 0; p < n; p++) {
            ViewHolder h = holders.get(p);
            if (h == null || h.itemView.getVisibility() == GONE) continue;
            View c = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth(), ht = c.getMeasuredHeight();
            if (v) {
                int top = padMain + start[p] - offset + h.insets.top + lp.topMargin, left = getPaddingLeft() + h.insets.left + lp.leftMargin;
                c.layout(left, top, left + w, top + ht);
            } else {
                int left = padMain + start[p] - offset + h.insets.left + lp.leftMargin, top = getPaddingTop() + h.insets.top + lp.topMargin;
                c.layout(left, top, left + w, top + ht);
            }
        }
    }

    /** Position of the first (or last) item that shows in the viewport, wholly if complete is set. */
    int visibleItem(boolean last, boolean complete) {
        boolean v = vertical();
        int lo = v ? getPaddingTop() : getPaddingLeft(), hi = lo + viewport();
        int found = NO_POSITION;
        for (int p = 0; p < holders.size(); p++) {
            ViewHolder h = holders.get(p);
            if (h == null || h.itemView.getParent() != this || h.itemView.getVisibility() == GONE) continue;
            View c = h.itemView;
            int s = v ? c.getTop() : c.getLeft(), e = v ? c.getBottom() : c.getRight();
            if (!c.isLaidOut()) continue;
            boolean shows = complete ? s >= lo && e <= hi : e > lo && s < hi;
            if (shows) { found = p; if (!last) return p; }
        }
        return found;
    }

    // ---- scrolling ----

    int scrollAlong(int d) {
        int to = Math.max(0, Math.min(offset + d, contentLength - viewport()));
        int delta = to - offset;
        if (delta == 0) return 0;
        offset = to;
        boolean v = vertical();
        for (int k = 0; k < getChildCount(); k++) {
            if (v) getChildAt(k).offsetTopAndBottom(-delta); else getChildAt(k).offsetLeftAndRight(-delta);
        }
        invalidate();
        dispatchScrolled(v ? 0 : delta, v ? delta : 0);
        return delta;
    }

    private void dispatchScrolled(int dx, int dy) {
        for (n l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    void setScrollState(int s) {
        if (s == scrollState) return;
        scrollState = s;
        if (s != SCROLL_STATE_SETTLING) scroller.forceFinished(true);
        for (n l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, s);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int cur = vertical() ? scroller.getCurrY() : scroller.getCurrX();
                int want = cur - scrollerLast;
                scrollerLast = cur;
                int done = scrollAlong(want);
                if (!scroller.isFinished() && done == want) { postOnAnimation(this); return; }
            }
            scroller.forceFinished(true);
            setScrollState(SCROLL_STATE_IDLE);
        }
    };

    private void settle() {
        setScrollState(SCROLL_STATE_SETTLING);
        removeCallbacks(step);
        postOnAnimation(step);
    }

    /**
     * Follows a single pointer and takes no part in nested scrolling, unlike the support class,
     * which tracks pointer ids and passes nested scrolls and flings to its parents.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener l : touchListeners) {
            if (l.onInterceptTouchEvent(this, e)) { activeTouch = l; return true; }
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX(); lastY = e.getY();
            dragging = false;
            if (scrollState == SCROLL_STATE_SETTLING) { removeCallbacks(step); startDrag(); }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float d = vertical() ? e.getY() - lastY : e.getX() - lastX;
            // A drag starts only while the content can still move that way; the support class
            // intercepts any move past the touch slop along its axis, even at an edge.
            if (Math.abs(d) > touchSlop && (vertical() ? canScrollVertically((int) -d) : canScrollHorizontally((int) -d))) {
                lastX = e.getX(); lastY = e.getY();
                startDrag();
            }
        }
        track(e);
        return dragging;
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void track(MotionEvent e) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeTouch == null && action != MotionEvent.ACTION_DOWN) { // the list itself took the touch: listeners still see it first
            for (OnItemTouchListener l : touchListeners) if (l.onInterceptTouchEvent(this, e)) { activeTouch = l; break; }
            if (activeTouch != null) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeTouch = null;
                return true;
            }
        } else if (activeTouch != null) {
            activeTouch.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeTouch = null;
            return true;
        }
        track(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX(); lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float d = vertical() ? lastY - e.getY() : lastX - e.getX();
                // The first dragged step moves by the whole distance; the support class takes the
                // touch slop off that step so the content does not jump.
                if (!dragging && Math.abs(d) > touchSlop) startDrag();
                if (dragging) {
                    scrollAlong((int) d);
                    lastX = e.getX(); lastY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && action == MotionEvent.ACTION_UP) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    float speed = -(vertical() ? velocity.getYVelocity() : velocity.getXVelocity());
                    if (Math.abs(speed) > minFling) {
                        scrollerLast = 0;
                        scroller.fling(0, 0, vertical() ? 0 : (int) speed, vertical() ? (int) speed : 0,
                                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        dragging = false;
                        velocity.clear();
                        settle();
                        return true;
                    }
                }
                dragging = false;
                if (velocity != null) velocity.clear();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return true;
    }

    // ---- drawing and layout params ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration d : decorations) d.onDraw(canvas, this, state);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams; the support class gets its own RecyclerView.LayoutParams from
        // the layout manager and throws IllegalStateException when there is none.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }

    // ---- nested types ----

    /**
     * Short names: a() getItemCount, b(int) getItemViewType, a(int) getItemId, c() notifyDataSetChanged, c(int)
     * notifyItemChanged, b(int,int) notifyItemRangeChanged, d(int) notifyItemInserted, e(int) notifyItemRemoved,
     * a(int,int) notifyItemMoved. Adapters override either name of a pair (some mix both), so each forwards to the other.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public int getItemCount() { return a(); }
        public int a() { return getItemCount(); }
        public int getItemViewType(int position) { return b(position); }
        public int b(int position) { return 0; }
        public long a(int position) { return -1; }

        public final void notifyDataSetChanged() { for (RecyclerView v : views) v.onDataSetChanged(); }
        public final void c() { notifyDataSetChanged(); }
        public final void notifyItemChanged(int p) { for (RecyclerView v : views) v.onItemsChanged(p, 1); }
        public final void c(int p) { notifyItemChanged(p); }
        public final void b(int start, int count) { for (RecyclerView v : views) v.onItemsChanged(start, count); }
        public final void notifyItemInserted(int p) { for (RecyclerView v : views) v.onItemInserted(p); }
        public final void d(int p) { notifyItemInserted(p); }
        public final void notifyItemRemoved(int p) { for (RecyclerView v : views) v.onItemRemoved(p); }
        public final void e(int p) { notifyItemRemoved(p); }
        public final void notifyItemMoved(int from, int to) { for (RecyclerView v : views) v.onItemMoved(from, to); }
        public final void a(int from, int to) { notifyItemMoved(from, to); }
    }

    /**
     * The adapter under its short name: b(ViewGroup,int) onCreateViewHolder, b(VH,int) onBindViewHolder, d(VH)
     * onViewRecycled. It extends the raw Adapter because some of its subclasses implement the long-named methods with
     * ViewHolder where their base names x (the two names stand for one class in the files).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public abstract static class a_2<VH extends ViewHolder> extends Adapter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return b(parent, viewType); }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) { b((VH) holder, position); }
        public VH b(ViewGroup parent, int viewType) { throw new UnsupportedOperationException("no view holders"); }
        public void b(VH holder, int position) {}
        public void d(VH holder) {}
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public final View b; // itemView under its short name
        RecyclerView owner;
        int type;
        boolean stale;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
            b = itemView;
        }

        /**
         * Here a holder keeps its position after notifyDataSetChanged; the support class gives
         * NO_POSITION for it until the next layout has rebound it.
         */
        public final int l() { return owner == null ? NO_POSITION : owner.holders.indexOf(this); }
    }

    public abstract static class x extends ViewHolder {
        public x(View itemView) { super(itemView); }
    }

    /** The scroll listener under its short name, a(rv,state) and a(rv,dx,dy); the files use it as OnScrollListener's base. */
    public abstract static class n {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { a(recyclerView, newState); }
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { a(recyclerView, dx, dy); }
        public void a(RecyclerView recyclerView, int newState) {}
        public void a(RecyclerView recyclerView, int dx, int dy) {}
    }

    public abstract static class OnScrollListener extends n {}

    /**
     * Has no onDrawOver, unlike the support class, so a decoration here cannot draw above the
     * items.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.set(0, 0, 0, 0); }
        public void onDraw(Canvas c, RecyclerView parent, State state) {}
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }

    public abstract static class ItemAnimator {}

    public abstract static class LayoutManager {
        RecyclerView rv;
        abstract boolean vertical();
        public abstract void scrollToPosition(int position);
        public void onLayoutChildren(Recycler recycler, State state) {}
    }

    public static class State {}

    public static class Recycler {}
}
