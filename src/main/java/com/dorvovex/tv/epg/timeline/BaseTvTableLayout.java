/*
 * Scrollable two-axis programme guide. A header strip (day changer, timeline, now marker and day
 * buttons) sits over a grid in which each row pairs a channel view, fixed on the left, with a
 * broadcast row that scrolls horizontally. Touch gestures feed scrollBy, which clamps its own
 * scrollX/scrollY, attaches rows entering the viewport and detaches rows leaving it; onLayout then
 * places every child from those offsets according to its type tag. Rows and broadcast items come
 * from the TimelineAdapter and go back to viewPool and broadcastPool when removed. setAdapter must
 * run before any scroll, layout or setDayFrame call, because those read the adapter without a null
 * check; subclasses supply the pixel-to-time mapping and the now position.
 */
package com.dorvovex.tv.epg.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import a.b.h.i.h;

import com.dorvovex.tv.feature.navigation.NavigationBarController;
import com.dorvovex.tv.feature.tv.tablet.DateSelectionListener;
import com.dorvovex.tv.feature.tv.tablet.TableScrollHandler;
import com.dorvovex.tv.feature.tv.tablet.TimeWindow;
import com.dorvovex.tv.feature.tv.widget.timeline.TimelineTabLayout;
import com.dorvovex.tv.guide.dayselector.DayButtonView;
import com.dorvovex.tv.guide.dayselector.DayChangerView;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class BaseTvTableLayout extends ViewGroup {

    /**
     * Type tags stored under R.id.tag_type_view. drawChild, onLayout and removeView branch on
     * them. An untagged child reads as -1, which onLayout places like TAG_CHANNEL through its
     * default case.
     */
    private static final int TAG_CHANNEL = 0, TAG_DAY_CHANGER = 1, TAG_TIMELINE = 2, TAG_TIME_MARKER = 4, TAG_ROW = 3;
    private static final int TAG_DAY_BUTTON_LEFT = 5;
    private static final int TAG_DAY_BUTTON_RIGHT = 6;

    // View types of the recycler pool.
    private static final int POOL_BROADCAST_ROW = 0;
    /**
     * Keys into viewPool: removeView releases broadcast rows under POOL_BROADCAST_ROW and channel
     * views under POOL_CHANNEL, and createChannelRow and createRowView obtain views with the same
     * keys.
     */
    private static final int POOL_CHANNEL = 1;

    /**
     * Axis lock for the current gesture, reset to DIRECTION_NONE on each ACTION_DOWN seen by
     * onInterceptTouchEvent and set by the first move in onTouchEvent that has both deltas
     * non-zero.
     */
    private static final int DIRECTION_NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = -1;

    // Time loaded beyond each edge of the visible area.
    private static final long PROLOG = TimeUnit.MILLISECONDS.toMillis(TimeUnit.HOURS.toMillis(4));
    /**
     * Chooses placeholder lengths in addRandomDummyView.
     */
    private final Random random = new Random();
    /**
     * scrollBy and addBroadcasts read dayFrame without a null check, and rows are only loaded once
     * it has been set.
     */
    protected TimeWindow dayFrame;
    protected long now;
    /**
     * Display width in pixels, captured once at construction; onMeasure divides the running child
     * width by it.
     */
    int screenWidth;
    /**
     * broadcastPool collects TimelineItems from removed broadcast rows and hands them back through
     * addBroadcast, so item views are reused rather than re-inflated while scrolling.
     */
    RecyclerPool<TimelineItem> broadcastPool;
    ViewRecycler<View> viewPool;
    TimelineAdapter adapter;
    private TimelineTabLayout timelineView;
    private DayChangerView dayChangerView;
    private View.OnClickListener dayChangerClickListener;
    private View.OnClickListener leftButtonClickListener;
    private View.OnClickListener rightButtonClickListener;
    private DayButtonView leftButtonView;
    private DayButtonView rightButtonView;
    DataObserver adapterObserver;
    /**
     * scrollX/scrollY are this layout's own offsets. scrollBy is overridden without calling super,
     * so onLayout subtracts these values instead of relying on View scrolling. lastTouchX/Y hold
     * the raw screen position of the previous event.
     */
    private int touchSlop, scrollX, scrollY, lastTouchX, lastTouchY;
    private int scrollDirection = DIRECTION_NONE;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity, maxFlingVelocity;
    private DateSelectionListener dateChangeListener;
    /**
     * Attached rows keyed by row index: first is the channel view from createRowView and second is
     * the BroadcastRow. addChannel checks this map to skip rows already present, and removeChannel
     * uses it to find the views to detach.
     */
    final Map<Integer, Pair<View, BroadcastRow>> rowsByChannel = new HashMap<>();
    /**
     * Lowest row index currently attached; scrollBy moves it one row at a time as rows are added
     * above or removed from the top.
     */
    int firstVisibleRow = 0;
    TableScrollHandler scrollListener;
    /**
     * Last vertical delta accepted by handleSwipe; its sign lets small reversals be ignored.
     */
    private int swipeDelta;

    public BaseTvTableLayout(Context context) {
        this(context, null);
    }

    public BaseTvTableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTvTableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        final ViewConfiguration configuration = ViewConfiguration.get(c);
        // Slop and fling limits come scaled for screen density, so the thresholds in the touch
        // handlers are in device pixels.
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        viewPool = new ViewRecycler<>(2);
        broadcastPool = new RecyclerPool<>();
    }

    /**
     * Hides the navigation bar when content is pushed up (positive dy) and shows it when pulled
     * down. A move of under 10 px in the opposite direction to the last accepted one is dropped.
     * For example, with swipeDelta 25, dy -4 is ignored, while dy -12 shows the bar and becomes
     * the new swipeDelta.
     */
    private void handleSwipe(int dy) {
        // squelch bounce
        if (Math.abs(dy) < 10 && Integer.signum(swipeDelta) != Integer.signum(dy)) {
            return;
        }
        swipeDelta = dy;
        if (dy > 0) {
            NavigationBarController.getInstance().hideNavigationBar();
        } else {
            NavigationBarController.getInstance().showNavigationBar();
        }
    }

    /**
     * The target visibility goes to VisibilityListener, and the alpha goes to 1 for VISIBLE and
     * 0 otherwise.
     */
    private void animateView(View view, int visibility) {
        // Only alpha is animated here; the visibility change itself is left to the
        // VisibilityListener.
        float alpha = visibility == VISIBLE ? 1.0F : 0.0F;
        view.animate().alpha(alpha).setDuration(300L).setListener(new VisibilityListener(this, view, visibility));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof TableLayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long p) {
        // Reads the type tag; an untagged child gets -1 and falls through to the unclipped draw at
        // the end.
        int type = (int) (child.getTag(R.id.tag_type_view) == null ? -1 : child.getTag(R.id.tag_type_view));
        final boolean draw;
        if (type == TAG_TIME_MARKER || type == TAG_TIMELINE) {
            canvas.save();
            // The timeline and now marker move with scrollX, so they are clipped to the area right
            // of the channel column and never paint over the day changer.
            canvas.clipRect(adapter.getChannelWidth(), 0, canvas.getWidth(), canvas.getHeight());

            draw = super.drawChild(canvas, child, p);
            canvas.restore();

            return draw;
        }
        if (type == TAG_ROW) {
            canvas.save();
            // Channel views move with scrollY only, so they are clipped below the header and slide
            // under it.
            canvas.clipRect(0, adapter.getHeaderHeight(), canvas.getWidth(), canvas.getHeight());

            draw = super.drawChild(canvas, child, p);
            canvas.restore();

            return draw;
        }
        if (type == TAG_CHANNEL) {
            canvas.save();
            // Broadcast rows move on both axes, so they are clipped to the cell area right of the
            // channel column and below the header.
            canvas.clipRect(adapter.getChannelWidth(), adapter.getHeaderHeight(), canvas.getWidth(), canvas.getHeight());

            draw = super.drawChild(canvas, child, p);
            canvas.restore();

            return draw;
        } else {
            // Day changer and day buttons are drawn without a clip.
            return super.drawChild(canvas, child, p);
        }
    }

    @Override
    protected TableLayoutParams generateDefaultLayoutParams() {
        return new TableLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected TableLayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // The RelativeLayout copy constructor does not carry the TimelineItem, so it is copied
        // explicitly; removeView recovers each item through this copy to return it to
        // broadcastPool.
        if (lp instanceof TableLayoutParams) {
            TableLayoutParams cpy = new TableLayoutParams((TableLayoutParams) lp);
            cpy.setBroadcast(((TableLayoutParams) lp).getBroadcast());
            return cpy;
        }
        if (lp instanceof MarginLayoutParams) {
            return new TableLayoutParams((MarginLayoutParams) lp);
        }
        return new TableLayoutParams(lp);
    }

    public int getActualScrollX() {
        return scrollX;
    }

    public int getActualScrollY() {
        return scrollY;
    }

    public TimelineAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            // A down is recorded but never intercepted, so children still receive taps.
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                scrollDirection = DIRECTION_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                int dX = Math.abs(lastTouchX - x);
                int dY = Math.abs(lastTouchY - y);
                // The gesture is taken over once the finger has moved beyond the touch slop on
                // either axis since the down, and from then on onTouchEvent drives scrolling.
                return dX > touchSlop || dY > touchSlop;
        }
        return false;
    }

    /**
     * Keeps an offset within 0..max(0, size - screen). For example, with size 2000 and screen 800,
     * 1500 becomes 1200 and -5 becomes 0; when the content is smaller than the screen, every
     * offset becomes 0.
     */
    private int clampScroll(int constrain, int size, int screen) {
        int param = constrain;
        if (param != 0) {
            if (param < 0) {
                param = 0;
            } else {
                param = Math.min(param, Math.max(0, size - screen));
            }
        }
        return param;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each child from its type tag and the current scroll offsets; the child's own
        // measured size is kept.
        final int count = getChildCount();
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();
                final int x, y;
                final int type = (int) (child.getTag(R.id.tag_type_view) == null ? -1 : child.getTag(R.id.tag_type_view));
                switch (type) {
                    case TAG_DAY_CHANGER:
                        x = parentLeft;
                        y = parentTop;
                        break;
                    case TAG_TIMELINE:
                        // The timeline header follows horizontal scroll only and stays at the top.
                        x = parentLeft + adapter.getChannelWidth() - scrollX;
                        y = parentTop;
                        break;
                    case TAG_DAY_BUTTON_LEFT:
                        // Day buttons are fixed: the left one sits just right of the channel
                        // column under the header, and the right one is flush with the right edge.
                        x = parentLeft + adapter.getChannelWidth();
                        y = parentTop + adapter.getHeaderHeight();
                        break;
                    case TAG_DAY_BUTTON_RIGHT:
                        x = getMeasuredWidth() - width;
                        y = parentTop + adapter.getHeaderHeight();
                        break;
                    case TAG_TIME_MARKER:
                        // The now marker starts at the channel column and is offset by the
                        // subclass's now position, then shifted by scrollX with the timeline.
                        x = parentLeft + adapter.getChannelWidth() + getNowPosition() - scrollX;
                        y = parentTop;
                        break;
                    case TAG_ROW:
                        x = parentLeft;
                        int row = (int) child.getTag(R.id.tag_row);
                        // Channel views stay in the left column and move only vertically, using
                        // the row index stored in tag_row.
                        y = parentTop + adapter.getHeaderHeight() + adapter.getRowHeight() * row - scrollY;
                        break;
                    case TAG_CHANNEL:
                    default:
                        // Broadcast rows, and any untagged child, move on both axes and also read
                        // their row index from tag_row.
                        x = parentLeft + adapter.getChannelWidth() - scrollX;
                        int column = (int) child.getTag(R.id.tag_row);
                        y = parentTop + adapter.getHeaderHeight() + adapter.getRowHeight() * column - scrollY;
                        break;
                }
                // Place the child.
                child.layout(x, y, x + width, y + height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measures children up to their layout-param size and reports the widest child as the
        // width. Height grows by a child's height each time the running width crosses another
        // multiple of screenWidth; otherwise it keeps the tallest child.
        Trace.beginSection("BaseTvTableLayout.onMeasure");
        // These keep track of the space we are using so far, for place the next
        // child.
        int mMaxHeight = 0;
        int mTotalLength = 0;
        int childState = 0;
        int columnWidth = 0, row = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp = child.getLayoutParams();
                // Each child is capped at its own declared width and height rather than at this
                // layout's spec.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.AT_MOST);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.AT_MOST);
                measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
                mTotalLength = Math.max(mTotalLength, child.getMeasuredWidth());

                columnWidth += child.getMeasuredWidth();
                // Example: with screenWidth 1000 and two 600-px children, the first gives 600/1000
                // = 0 and only sets the max height, while the second gives 1200/1000 = 1 > 0 and
                // adds its height, starting row 1.
                if (columnWidth / screenWidth > row) {
                    mMaxHeight += child.getMeasuredHeight();
                    row++;
                } else {
                    mMaxHeight = Math.max(mMaxHeight, child.getMeasuredHeight());
                }
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
        mMaxHeight = Math.max(mMaxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(
                resolveSizeAndState(Math.max(mTotalLength, getSuggestedMinimumWidth()), widthMeasureSpec, childState),
                resolveSizeAndState(mMaxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
        Trace.endSection();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily and collects every event of the gesture for the fling
        // check on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int action = event.getAction();

        final int x, y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                int scrollByY = lastTouchY - y;
                int scrollByX = lastTouchX - x;
                // The axis is locked on the first move where both deltas are non-zero,
                // horizontally when |dx| >= |dy|. Until then both deltas are applied, so a purely
                // straight move scrolls without locking.
                if (scrollByX != 0 && scrollByY != 0 && scrollDirection == DIRECTION_NONE) {
                    if (Math.abs(scrollByX) >= Math.abs(scrollByY)) {
                        scrollDirection = HORIZONTAL;
                    } else {
                        scrollDirection = VERTICAL;
                    }
                }
                // Vertical moves reach handleSwipe when they are at least 10 px or keep the sign
                // of the last accepted swipe, so jitter does not toggle the navigation bar.
                if (scrollDirection == VERTICAL && ((Math.abs(scrollByY) >= 10)
                        || Integer.signum(swipeDelta) == Integer.signum(scrollByY))) {
                    handleSwipe(scrollByY);
                }
                // Once locked, the other axis's delta is discarded so the table scrolls strictly
                // along one axis.
                if (scrollDirection == HORIZONTAL) {
                    scrollByY = 0;
                } else if (scrollDirection == VERTICAL) {
                    scrollByX = 0;
                }
                // The last position is updated on every move, so each scrollBy receives only the
                // change since the previous event.
                lastTouchX = x;
                lastTouchY = y;
                scrollBy(scrollByX, scrollByY);
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker vt = velocityTracker;
                // Velocity in pixels per second, capped at the system maximum fling velocity.
                vt.computeCurrentVelocity(1000, maxFlingVelocity);
                final int vX = (int) velocityTracker.getXVelocity();
                final int vY = (int) velocityTracker.getYVelocity();
                if ((Math.abs(vX) > minFlingVelocity || Math.abs(vY) > minFlingVelocity)) {
                    switch (scrollDirection) {
                        case VERTICAL:
                            break;
                        case HORIZONTAL:
                        default:
                            break;
                    }
                } else if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Every event is consumed so the gesture stays with this layout.
        return true;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // Detached rows are reset and parked in the pools here, so removeChannel returns their
        // views and items for reuse.
        int type = (int) (view.getTag(R.id.tag_type_view) == null ? -1 : view.getTag(R.id.tag_type_view));
        if (type == TAG_CHANNEL) {
            BroadcastRow row = (BroadcastRow) view;
            for (int i = 0; i < row.getChildCount(); i++) {
                // Each broadcast child's TimelineItem is recovered through generateLayoutParams,
                // which copies it from TableLayoutParams, and is returned to broadcastPool before
                // the row is emptied.
                TableLayoutParams lp = generateLayoutParams(row.getChildAt(i).getLayoutParams());
                broadcastPool.recycle(lp.getBroadcast());
            }
            row.removeAllViews();
            viewPool.release(view, POOL_BROADCAST_ROW);
        } else if (type == TAG_ROW) {
            View o = view;
            viewPool.release(o, POOL_CHANNEL);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Applies a scroll delta, then syncs attached rows, the timeline header and the day
        // buttons with the new offsets.
        Trace.beginSection("BaseTvTableLayout.scrollBy");
        if (scrollListener != null) {
            // The listener receives the requested deltas before clamping, so at the edges it can
            // be told of movement that does not happen.
            scrollListener.onVerticalScroll(y);
            scrollListener.onHorizontalScroll(x);
        }


        scrollX += x;
        scrollY += y;

        // Constrain scroll to bounds of the table.
        scrollX = clampScroll(scrollX, adapter.getTimelineWidth(), getMeasuredWidth() - adapter.getChannelWidth());
        scrollY = clampScroll(scrollY, adapter.getRowHeight() * adapter.getChannelCount(), getMeasuredHeight() - adapter.getHeaderHeight());
        int firstRow = scrollY / adapter.getRowHeight();
        // Rows that fit below the header plus two for partially visible rows at the top and
        // bottom; for example, height 1000, header 100 and rowHeight 100 give 11.
        int visibleRows = (getMeasuredHeight() - adapter.getHeaderHeight()) / adapter.getRowHeight() + 2;

        if (x != 0) {
            timelineView.onScrolled(scrollX);

        }
        if (y != 0) {
            // Scrolling up attaches rows above the old first row until it reaches firstRow. For
            // example, with firstVisibleRow 5, firstRow 3 and visibleRows 11, rows 4 and 3 are
            // added.
            if (y <= 0) {
                int top = firstVisibleRow - (1);
                int topAdded = 0;
                while (firstVisibleRow > firstRow) {
                    addChannel(top);
                    firstVisibleRow--;
                    topAdded++;
                    top--;
                }

                // The same number of rows is then detached past the new bottom edge; in that
                // example these are rows 14 and 15.
                int next = firstVisibleRow + visibleRows;
                int mLast = next;
                next = firstVisibleRow + visibleRows + topAdded;
                while (mLast < next) {
                    removeChannel(mLast);
                    mLast++;
                }
            } else {
                // Scrolling down detaches rows above firstRow, then fills the window up to the
                // channel count. addChannel skips rows already attached, so only new rows are
                // created.
                for (int i = firstVisibleRow; i < firstRow; i++) {
                    removeChannel(i);
                    firstVisibleRow++;
                }
                for (int i = firstVisibleRow; i < Math.min(firstVisibleRow + visibleRows, adapter.getChannelCount()); i++) {
                    addChannel(i);
                }
            }
        }
        int dayOffset = dayFrame.timeOffset();

        // The left day button fades in while the view is within 100 px of the timeline start,
        // unless timeOffset() is 7, and fades out once scrolled further.
        if ((scrollX < 100) && dayOffset != 7) {
            if (leftButtonView != null) {
                animateView(leftButtonView, VISIBLE);
            }
        } else {
            if (leftButtonView != null && leftButtonView.getVisibility() == VISIBLE) {
                animateView(leftButtonView, GONE);
            }
        }
        // The right button appears once scrollX passes timelineWidth minus the full view width,
        // unless timeOffset() is -9. In the example above, that means scrollX above 4000 of a
        // possible 4200.
        if (scrollX > (adapter.getTimelineWidth() - getMeasuredWidth())) {
            if (rightButtonView != null && (dayOffset != -9)) animateView(rightButtonView, VISIBLE);
        } else {
            if (rightButtonView != null) animateView(rightButtonView, GONE);
        }
        // Needed because onLayout, not View scrolling, moves the children to the new offsets.
        requestLayout();
        Trace.endSection();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Expressed as a delta so that absolute scrolls go through the same clamping, listener
        // call and row recycling.
        scrollBy(x - scrollX, y - scrollY);
    }

    /**
     * @param adapter The adapter used to provide data to the TvTableLayout.
     */
    public void setAdapter(TimelineAdapter adapter) {
        // The observer is moved from the old adapter to the new one, so only one adapter triggers
        // rebuilds.
        if (this.adapter != null) {
            this.adapter.removeObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapterObserver = new DataObserver();
        this.adapter.addObserver(adapterObserver);
        // Header views are created through this adapter, which is why the adapter has to be set
        // first.
        rebuildLayout();
    }

    public void setDateChangeListener(DateSelectionListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
        if (timelineView != null) {
            timelineView.setDateChangeListener(dateChangeListener);
        }
    }

    public void setDayChangerClickListener(View.OnClickListener dayChangerClickListener) {
        this.dayChangerClickListener = dayChangerClickListener;
        if (dayChangerView != null) {
            dayChangerView.setOnClickListener(this.dayChangerClickListener);
        }
    }

    public void setDayFrame(TimeWindow dayFrame) {
        this.dayFrame = dayFrame;
        // The day frame is pushed into existing header views; views created later receive it in
        // their create methods.
        if (dayChangerView != null) {
            dayChangerView.setDayFrame(this.dayFrame);
        }
        if (timelineView != null) {
            timelineView.setDayFrame(this.dayFrame);
        }
        // Rows currently in view are then attached, reusing any already present.
        updateVisibleRows();
    }


    public void setLeftButtonChangerClickListener(View.OnClickListener leftButtonClickListener) {
        this.leftButtonClickListener = leftButtonClickListener;
        if (leftButtonView != null) {
            leftButtonView.setButtonClickLisnter(leftButtonClickListener);
        }
    }

    public void setNow(long now) {
        this.now = now;
        if (timelineView != null) {
            timelineView.setNow(now);
        }
        // Relayout is requested because the marker's x comes from getNowPosition, which subclasses
        // derive from the new time.
        requestLayout();
    }

    public void setOnScrollListener(TableScrollHandler scrollHandler) {
        this.scrollListener = scrollHandler;
    }

    public void setRightButtonChangerClickListener(View.OnClickListener rightButtonClickListener) {
        this.rightButtonClickListener = rightButtonClickListener;
        if (rightButtonView != null) {
            rightButtonView.setButtonClickLisnter(rightButtonClickListener);
        }
    }

    private void addBroadcasts(BroadcastRange rangge) {
        Trace.beginSection("BaseTvTableLayout.addBroadcasts");
        // Fills each attached row in the range with broadcasts for the given time span. Rows not
        // currently attached are skipped. Loading views are removed first, and gaps not covered by
        // the adapter are filled with empty placeholders.
        for (int row = rangge.getFirstRow(); row <= rangge.getLastRow(); row++) {
            Pair<View, BroadcastRow> channelPair = rowsByChannel.get(row);
            if (channelPair != null) {
                BroadcastRow channel = channelPair.second;
                channel.removeLoadingViews();
                h<Pair<Long, Long>> times = adapter.getBroadcastRanges(rangge.getStartTime(), rangge.getEndTime(), row);
                if (times.b() == 0) {
                    // With no entries, the whole day frame plus 15 minutes is covered by
                    // random-length placeholders.
                    addRandomDummyView(dayFrame.getStartTime(), dayFrame.getEndTime() + TimeUnit.MINUTES.toMillis(15), channel, row);
                } else {
                    for (int i = 0; i < times.b(); i++) {
                        Pair<Long, Long> current = times.b(times.a(i));
                        // A gap between the day-frame start and the first entry's start is filled
                        // with placeholders.
                        if (i == 0 && current.first > dayFrame.getStartTime()) {
                          addRandomDummyView(dayFrame.getStartTime(), current.first, channel, row);
                        }
                        // Between consecutive entries, a gap from one end to the next start
                        // becomes a single empty broadcast.
                        if (i != times.b() - 1) {
                            Pair<Long, Long> next = times.c(i + 1);
                            if(current.second < next.first) {
                                addBroadcast(channel, current.second, next.first, row, true);
                            }
                        } else if(current.second < dayFrame.getEndTime() + TimeUnit.MINUTES.toMillis(15)){
                          // After the last entry, placeholders run to 15 minutes past the
                          // day-frame end.
                          addRandomDummyView(current.second, dayFrame.getEndTime() + TimeUnit.MINUTES.toMillis(15), channel, row);
                        }
                        // Entries whose start time is already shown in the row are not added
                        // again.
                        if (!channel.isBroadcastShown(current.first)) {
                            addBroadcast(channel, current.first, 0L, row, false);
                        }
                    }
                }
            }
        }
        Trace.endSection();
    }

    private View createBroadcastView(TimelineItem item, ViewGroup parent, long time, int channel, boolean empty, long next) {
        // The adapter builds or rebinds the view for the pooled item. Its layout params are then
        // made TableLayoutParams holding that item, so removeView can later return it to the pool.
        TimelineItem timelineItem = adapter.getBroadcastItem(item, parent, time, channel, empty, next);
        LayoutParams lp = timelineItem.view.getLayoutParams();
        TableLayoutParams params;
        if (lp == null) {
            params = generateDefaultLayoutParams();
            timelineItem.view.setLayoutParams(params);
        } else if (!checkLayoutParams(lp)) {
            params = generateLayoutParams(lp);
            timelineItem.view.setLayoutParams(params);
        } else {
            params = (TableLayoutParams) lp;
        }
        params.setBroadcast(timelineItem);
        return timelineItem.view;
    }

    private DayChangerView createDayChangerView() {
        DayChangerView view = adapter.getDayChangerView(null, this);
        view.setTag(R.id.tag_type_view, TAG_DAY_CHANGER);
        view.setOnClickListener(dayChangerClickListener);
        if (dayFrame != null) {
            view.setDayFrame(dayFrame);
        }
        return view;
    }

    private DayButtonView createButtonView(Boolean isLeft) {
        DayButtonView dayButtonView = adapter.getDayButtonView(null, this, isLeft);
        dayButtonView.setTag(R.id.tag_type_view, isLeft ? TAG_DAY_BUTTON_LEFT : TAG_DAY_BUTTON_RIGHT);
        // Listeners are attached only if already set; the setters update existing buttons later.
        if (isLeft) if (leftButtonClickListener != null)
            dayButtonView.setButtonClickLisnter(leftButtonClickListener);
        if (!isLeft) if (rightButtonClickListener != null)
            dayButtonView.setButtonClickLisnter(rightButtonClickListener);
        return dayButtonView;
    }

    private void addChannel(int row) {
        Trace.beginSection("BaseTvTableLayout.addChannel");
        // A row is created only if absent, so repeated calls for the same index are harmless.
        if (!rowsByChannel.containsKey(row)) {
            BroadcastRow channel = createChannelRow(row);
            // Rows are inserted at indices 0 and 1, below the header views added in rebuildLayout,
            // because children draw in index order and the header must paint over scrolled rows.
            addView(channel, 0);
            View channelView = createRowView(row);
            addView(channelView, 1);
            Pair<View, BroadcastRow> channelPair = new Pair<>(channelView, channel);
            rowsByChannel.put(row, channelPair);
            // Broadcasts are loaded for the visible time span plus four hours beyond each edge, so
            // short horizontal scrolls already find content in place.
            final long startTime = pixelToTime(scrollX) - PROLOG;
            final long endTime = pixelToTime(scrollX + getMeasuredWidth() - adapter.getChannelWidth()) + PROLOG;
            BroadcastRange range = new BroadcastRange(startTime, endTime, row, row);
            addBroadcasts(range);
        }
        Trace.endSection();
    }

    private void addBroadcast(BroadcastRow row, long start, long end, int channel, boolean empty) {
        Trace.beginSection("BaseTvTableLayout.addBroadcastView");
        // Broadcast items come from broadcastPool and are returned by removeView.
        View broadcastView = createBroadcastView(broadcastPool.acquire(), row, start, channel, empty, end);
        row.addBroadcastView(broadcastView, start);
        Trace.endSection();
    }

    private View createNowView() {
        View indicator = adapter.getNowLineView(null, this);
        indicator.setTag(R.id.tag_type_view, TAG_TIME_MARKER);
        return indicator;
    }

    // Fills the span up to the limit with empty placeholders of two to four hours each.
    private void addRandomDummyView(long pos, long datasetStartsAt, BroadcastRow channel, int row) {
      Trace.beginSection("BaseTvTableLayout.addRandomDummyView");
      // Splits the span into placeholders of 2, 3 or 4 hours, cutting the last one at the limit.
      // For example, from 10:00 to 15:00 a draw of 3 hours gives 10:00-13:00, and the next draw is
      // cut to 13:00-15:00.
      do {
        long start = pos;
        pos = (random.nextInt(3) + 2) * TimeUnit.HOURS.toMillis(1) + start;
        if (pos > datasetStartsAt) {
          pos = datasetStartsAt;
        }
        addBroadcast(channel, start, pos, row, true);
      } while ( pos != datasetStartsAt );
      Trace.endSection();
    }

    private View createRowView(int row) {
        // A pooled view, if any, is passed to the adapter to rebind for this row.
        View channel = viewPool.obtain(POOL_CHANNEL);
        View channelView = adapter.getChannelView(row, channel, this);
        channelView.setTag(R.id.tag_row, row);
        channelView.setTag(R.id.tag_type_view, TAG_ROW);
        return channelView;
    }

    private BroadcastRow createChannelRow(int row) {
        BroadcastRow channel = (BroadcastRow) viewPool.obtain(POOL_BROADCAST_ROW);
        BroadcastRow channelView = adapter.getBroadcastRow(row, channel, this, broadcastPool);
        channelView.setTag(R.id.tag_row, row);
        channelView.setTag(R.id.tag_type_view, TAG_CHANNEL);
        return channelView;
    }

    private TimelineTabLayout createTimelineView() {
        TimelineTabLayout timeline = adapter.getTimelineView(null, this);
        // The timeline covers the width right of the channel column as measured when the header is
        // created.
        timeline.setWidth(getMeasuredWidth() - adapter.getChannelWidth());
        timeline.setDateChangeListener(dateChangeListener);
        if (dayFrame != null) {
            timeline.setDayFrame(dayFrame);
            timeline.setNow(now);
        }
        timeline.setTag(R.id.tag_type_view, TAG_TIMELINE);
        return timeline;
    }

    private void updateVisibleRows() {
        // Attaches rows from the one at scrollY through the visible count plus two, capped at the
        // channel count; rows already outside this window are not removed here.
        firstVisibleRow = scrollY / adapter.getRowHeight();
        int visible = (getMeasuredHeight() - adapter.getHeaderHeight()) / adapter.getRowHeight() + 2;
        int last = Math.min((firstVisibleRow + visible), adapter.getChannelCount());
        for (int i = firstVisibleRow; i < last; i++) {
            addChannel(i);
        }
    }


    /**
     * Maps a horizontal pixel offset on the timeline to a time in milliseconds; addChannel and
     * DataObserver use it to choose the time span to load.
     */
    protected abstract long pixelToTime(float x);

    private void removeChannel(int row) {
        Trace.beginSection("BaseTvTableLayout.removeChannel");
        // Both views go through removeView, which returns them and their items to the pools before
        // the map entry is dropped.
        if (rowsByChannel.containsKey(row)) {
            Pair<View, BroadcastRow> channelPair = rowsByChannel.get(row);
            removeView(channelPair.second);
            removeView(channelPair.first);
            rowsByChannel.remove(row);
        }
        Trace.endSection();
    }

    private void rebuildLayout() {
        // Clears all children and the row map, then re-adds the header views, creating them only
        // on first use. The now marker is recreated on every rebuild. Rows are loaded only if a
        // day frame is known.
        removeAllViews();
        rowsByChannel.clear();
        if (dayChangerView == null) {
            dayChangerView = createDayChangerView();
        }
        if (timelineView == null) {
            timelineView = createTimelineView();
        }
        View timeMarker = createNowView();

        if (leftButtonView == null) {
            leftButtonView = createButtonView(true);
        }
        leftButtonView.setVisibility(GONE);
        if (rightButtonView == null) {
            rightButtonView = createButtonView(false);
        }
        // Both day buttons start hidden; scrollBy fades them in as the scroll position requires.
        leftButtonView.setVisibility(GONE);
        rightButtonView.setVisibility(GONE);
        addView(leftButtonView);
        addView(rightButtonView);
        addView(dayChangerView);
        addView(timelineView);
        addView(timeMarker);
        // Syncs the timeline header with the scroll offset kept across rebuilds.
        timelineView.onScrolled(scrollX);
        if (dayFrame != null) {
            updateVisibleRows();
        }
    }

    /**
     * Pixel offset of the current time along the timeline; onLayout adds it to the channel width
     * to place the now marker.
     */
    protected abstract int getNowPosition();

    /**
     * Listens to the adapter: a full change rebuilds everything, while a range change reloads
     * broadcasts for the listed rows only.
     */
    private class DataObserver extends Observer {

        @Override
        public void onChanged() {
            rebuildLayout();
            requestLayout();
        }

        /**
         * The range supplies only the rows; broadcasts are reloaded for the currently visible time
         * span plus four hours on each side, as in addChannel.
         */
        @Override
        public void onChanged(BroadcastRange rraange) {
            Trace.beginSection("BaseTvTableLayout.onItemRangeInserted");
            final long startTime = pixelToTime(scrollX) - PROLOG;
            final long endTime = pixelToTime(scrollX + getMeasuredWidth() - adapter.getChannelWidth()) + PROLOG;
            BroadcastRange range = new BroadcastRange(startTime, endTime, rraange.getFirstRow(), rraange.getLastRow());
            addBroadcasts(range);
            Trace.endSection();
        }
    }

    /**
     * Layout params that also carry the TimelineItem owning the child view, which lets removed
     * broadcast views be returned to broadcastPool.
     */
    public static class TableLayoutParams extends RelativeLayout.LayoutParams {

        private TimelineItem timelineItem;

        public TableLayoutParams(int w, int h) {
            super(w, h);
        }

        public TableLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public TableLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public TimelineItem getBroadcast() {
            return timelineItem;
        }

        public void setBroadcast(TimelineItem timelineItem) {
            this.timelineItem = timelineItem;
        }
    }

}
