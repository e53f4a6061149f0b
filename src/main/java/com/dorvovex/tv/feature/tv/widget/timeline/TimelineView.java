/*
 * Shows a horizontally scrolling hour timeline whose middle marks the selected time, with now and
 * prime-time indicators and two quick-jump buttons. Times map to pixels linearly: a child cell's
 * width divided by 60 gives pixels per minute. When a scroll settles, the scroll listener snaps
 * the middle to now, prime time or a half-hour step, stores the result in selectedDate and calls
 * notifyDateUpdated. Indicators are placed by translation: updateIndicatorPositions sets them
 * absolutely, and each scroll's -dx shifts them so they travel with the cells. A time-tick
 * receiver is registered only while the view is attached.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv2.R;

import java.util.Calendar;

public class TimelineView extends RelativeLayout {

    RecyclerView recyclerView;

    TimelineAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Time under the middle of the timeline; it is changed by snapping, setDate, restoreState and
     * resetToNow.
     */
    long selectedDate;

    /**
     * Clock time stored by saveState, read back in restoreState and checked by resetToNow.
     */
    private long currentTime;

    /**
     * Prime time for the shown day, taken from DateUtils.getPrimeTime; the prime-time indicator is
     * placed from it.
     */
    long currentProgramEnd;

    /**
     * Day reference for timeToPixelOffset, set to selectedDate at start and in resetToNow.
     */
    long currentDayMillis;

    private View primeTimeIndicator;

    private View.OnClickListener nowClickListener;
    private View.OnClickListener primeTimeClickListener;

    View nowIndicator;

    private TextView leftQuickJumper;

    private TextView rightQuickJumper;

    /**
     * Set when a quick-jumper animation starts; while it is true, updateQuickJumpers starts no new
     * animation for that side.
     */
    boolean leftAnimating = false;

    boolean rightAnimating = false;

    /**
     * True when the selection matches now; resetToNow then moves the selection to the live time
     * instead of keeping it.
     */
    boolean isNowSelected;
    private BroadcastReceiver timeTickReceiver;

    public interface DateUpdateListener {
        void onDateUpdated(long time);
    }

    private class TimelineScrollListener extends RecyclerView.OnScrollListener {

        /**
         * True from a drag or settle state until the next idle state; the idle handler snaps only
         * when it is set.
         */
        boolean scrolling;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (scrolling) {
                        // Snap the middle of the timeline to the closest of: now, prime time or a half-hour step
                        int middleX = recyclerView.getWidth() / 2;
                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            View view = recyclerView.getChildAt(i);

                            // Children are scanned in order, and the first one whose right edge
                            // passes the middle is the cell under it; relativePosition is how far
                            // into that cell the middle lies.
                            if (view.getLeft() + view.getWidth() > middleX) {
                                float relativePosition = middleX - view.getLeft();

                                long date = (Long) view.getTag();
                                long currentSelectedDate = DateUtils.currentCalendar().getTimeInMillis();
                                // This local shadows the field and holds the prime time for the
                                // cell's date.
                                long currentProgramEnd = DateUtils.getPrimeTime(getContext(), date);

                                // A cell's left edge stands for its tagged hour minus 30 minutes,
                                // so the hour sits at its centre. currenDelta and primeTimeDelta
                                // are the distances from the middle to the pixels of now and of
                                // prime time.
                                float currenDelta = (((currentSelectedDate - date + 1800000L) / 60000L)) * getMinuteInPixel() + (view.getLeft()) - middleX;
                                float primeTimeDelta = (int) (((currentProgramEnd - date + 1800000L) / 60000L) * getMinuteInPixel()) + (view.getLeft()) - middleX;
                                float scrollDelta;
                                long iteratedDate;
                                // The half-hour candidate depends on where the middle falls in the
                                // cell: in the first quarter it is the left edge (hour minus 30
                                // min), in the last quarter the right edge (hour plus 30 min),
                                // otherwise the centre. For a cell 240 wide, a relativePosition of
                                // 50 is at most 60, so scrollDelta is -50.
                                if (relativePosition <= view.getWidth() / 4) {
                                    iteratedDate = date - 1800000L;
                                    scrollDelta = -relativePosition;
                                } else if (relativePosition >= view.getWidth() / 4 * 3) {
                                    iteratedDate = date + 1800000L;
                                    scrollDelta = view.getLeft() + view.getWidth() - middleX;
                                } else {
                                    iteratedDate = date;
                                    scrollDelta = view.getLeft() + view.getWidth() / 2 - middleX;
                                }

                                // Now wins if it is strictly nearer than the step and no farther
                                // than prime time, so a tie with prime time goes to now. Prime
                                // time must be strictly nearer than both; otherwise the step is
                                // used. With deltas of 30 for now, 30 for prime time and 40 for
                                // the step, now is chosen.
                                if (Math.abs(currenDelta) < Math.abs(scrollDelta) && Math.abs(currenDelta) <= Math.abs(primeTimeDelta)) {
                                    scrollRecyclerBy(currenDelta);
                                    selectedDate = currentSelectedDate;
                                } else if (Math.abs(primeTimeDelta) < Math.abs(scrollDelta) && Math.abs(primeTimeDelta) < Math.abs(currenDelta)) {
                                    scrollRecyclerBy(primeTimeDelta);
                                    selectedDate = currentProgramEnd;
                                } else {
                                    scrollRecyclerBy(scrollDelta);
                                    selectedDate = iteratedDate;
                                }
                                // This is an exact millisecond comparison, so it holds when the
                                // now branch was taken.
                                isNowSelected = selectedDate == currentSelectedDate;
                                notifyDateUpdated(selectedDate);
                                break;
                            }
                        }
                        scrolling = false;
                        updateQuickJumpers();
                        updateIndicatorScale();
                    } else if (isSameMinute(selectedDate)) {
                        updateIndicatorPositions(selectedDate);
                    }
                    // The quick jumpers are disabled while dragging or settling and are enabled
                    // again at idle.
                    leftQuickJumper.setEnabled(true);
                    rightQuickJumper.setEnabled(true);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    scrolling = true;
                    leftQuickJumper.setEnabled(false);
                    rightQuickJumper.setEnabled(false);
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cells move by -dx, so both indicators shift by the same amount to stay on their
            // times.
            shiftPrimeTimeIndicator(-dx);

            shiftNowIndicator(-dx);

            updateQuickJumpers();
            updateIndicatorScale();
        }
    }

    private void shiftNowIndicator(float offset) {
        nowIndicator.setTranslationX(Math.round(nowIndicator.getTranslationX() + offset));
    }

    // Pixel offset of the given time from 05:30 of the current day
    int timeToPixelOffset(long timeMillis) {
        Calendar calendar = DateUtils.currentCalendar();
        calendar.setTimeInMillis(currentDayMillis);
        DateUtils.clearTimeFields(calendar);
        calendar.set(Calendar.HOUR_OF_DAY, 5);
        calendar.set(Calendar.MINUTE, 30);
        // Minutes are truncated before scaling; 06:30 on that day gives 60 times the minute width.
        return (int) (((timeMillis - calendar.getTimeInMillis()) / 60000L) * getMinuteInPixel());
    }

    private void shiftPrimeTimeIndicator(float offset) {
        primeTimeIndicator.setTranslationX(Math.round(primeTimeIndicator.getTranslationX() + offset));
    }

    /**
     * Rounds the float offset to whole pixels before scrolling.
     */
    void scrollRecyclerBy(float offset) {
        recyclerView.i(Math.round(offset), 0);
    }


    public TimelineView(Context context) {
        super(context);
        initView();
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.timeline_layout, this, true);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.timeline_recycler_view);
        primeTimeIndicator = view.findViewById(R.id.view_prime_time_indicator);
        nowIndicator = view.findViewById(R.id.view_now_indicator);
        rightQuickJumper = (TextView) view.findViewById(R.id.view_right_quick_jumper);
        leftQuickJumper = (TextView) view.findViewById(R.id.view_left_quick_jumper);

        // The selection and the reference day both start at the current time.
        currentDayMillis = selectedDate = DateUtils.currentCalendar().getTimeInMillis();

        currentProgramEnd = DateUtils.getPrimeTime(getContext(), currentDayMillis);

        // The adapter's hour cells start at 05:00.
        adapter = new TimelineAdapter(getContext(), currentDayMillis, 5);

        // The initial scroll is queued with post rather than run during construction.
        view.post(new InitialScrollRunnable(this));

        adapter.setDateListener(new DateSelectionCallback(this));

        adapter.setItemClickListener(new ScrollOffsetCallback(this));

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.a(new TimelineScrollListener());
        nowClickListener = new NowButtonClickListener(this);
        primeTimeClickListener = new PrimeTimeButtonClickListener(this);
        timeTickReceiver = new TimeTickReceiver(this);
    }

    /**
     * Indicators are placed at once, but scrolling and the jumper and scale updates wait for a
     * nonzero recycler width, since offsets computed before layout use zero widths.
     */
    final void updateToTime(long dateInMillis) {
        updateIndicatorPositions(dateInMillis);
        if (recyclerView.getWidth() != 0) {
            scrollToTime(dateInMillis);
            updateQuickJumpers();
            updateIndicatorScale();
        }
    }

    /**
     * Enlarges an indicator 1.5 times while its screen x lies between 1.5 now-indicator widths
     * left of the middle and half a width right of it. With a width of 20 and a middle of 500,
     * that range is x from 470 to 510.
     */
    private void updateIndicatorScale() {
        int[] primeTimeLocation = new int[2], nowIndicatorLocation = new int[2];

        primeTimeIndicator.getLocationOnScreen(primeTimeLocation);
        nowIndicator.getLocationOnScreen(nowIndicatorLocation);

        int primeTimeX = primeTimeLocation[0], nowIndicatorX = nowIndicatorLocation[0];
        int nowW = nowIndicator.getWidth();
        int middleUiX = recyclerView.getWidth() / 2;

        if (nowIndicatorX - middleUiX <= nowW/2 &&
            middleUiX - nowIndicatorX <= nowW + nowW/2) {
            nowIndicator.setScaleX(1.5f);
            nowIndicator.setScaleY(1.5f);
        } else {
            nowIndicator.setScaleX(1);
            nowIndicator.setScaleY(1);
        }

        if (primeTimeX - middleUiX <= nowW/2 &&
            middleUiX - primeTimeX <= nowW + nowW/2) {
            primeTimeIndicator.setScaleX(1.5f);
            primeTimeIndicator.setScaleY(1.5f);
        } else {
            primeTimeIndicator.setScaleX(1);
            primeTimeIndicator.setScaleY(1);
        }
    }

    /**
     * Translations are reset to 0; then each indicator is centred on the middle and moved by its
     * minute offset times the minute width. The now offset is floored and the prime-time offset is
     * rounded up, so -1.5 minutes gives -2 and 1.5 minutes gives 2.
     */
    final void updateIndicatorPositions(long dateInMillis) {
        primeTimeIndicator.setTranslationX(0);
        nowIndicator.setTranslationX(0);
        // The now indicator is shown only when DateUtils.isTodaysBroadcastDay(dateInMillis) holds.
        nowIndicator.setVisibility(DateUtils.isTodaysBroadcastDay(dateInMillis) ? VISIBLE : GONE);
        isNowSelected = isSameMinute(dateInMillis);
        double nowIndicatorOffset = Math.floor(((DateUtils.currentTimeMillis() - dateInMillis) / 60000.0));
        shiftNowIndicator(recyclerView.getWidth() / 2.f - nowIndicator.getWidth() / 2.f + (float) (nowIndicatorOffset * getMinuteInPixel()));
        double primeTimeOffset = Math.ceil(((currentProgramEnd - dateInMillis) / 60000.0));
        shiftPrimeTimeIndicator(recyclerView.getWidth() / 2.f - primeTimeIndicator.getWidth() / 2.f + (float) (primeTimeOffset * getMinuteInPixel()));
    }

    /**
     * Each side works the same way. If the now indicator is past that edge or hidden, and now lies
     * on that side of the selection, the button becomes a now button. Otherwise, if the prime-time
     * indicator hasn't passed that edge, the button slides out of view. Failing both, it becomes a
     * prime-time button. A target of 0 slides it back in.
     */
    private void updateQuickJumpers() {
        int[] primeTimeLocation = new int[2], nowIndicatorLocation = new int[2];
        float rightTarget = 0, leftTarget = 0;

        primeTimeIndicator.getLocationOnScreen(primeTimeLocation);
        nowIndicator.getLocationOnScreen(nowIndicatorLocation);

        int primeTimeX = primeTimeLocation[0], nowIndicatorX = nowIndicatorLocation[0];

        // Nothing happens until both buttons have a width, that is, after layout.
        if (leftQuickJumper.getWidth() != 0 && rightQuickJumper.getWidth() != 0) {
            if ((nowIndicatorX < 0 || nowIndicator.getVisibility() == GONE)
                    && DateUtils.currentCalendar().getTimeInMillis() < getSelectedDate()) {
                leftQuickJumper.setBackground(getContext().getDrawable(R.drawable.background_now_left_button));
                leftQuickJumper.setText(getResources().getText(R.string.now));
                leftQuickJumper.setOnClickListener(nowClickListener);
            } else if (primeTimeX >= 0) {
                // Moves the left button by its width plus its left position, so it ends beyond the
                // left edge.
                leftTarget = -(leftQuickJumper.getWidth() + leftQuickJumper.getLeft());
            } else {
                leftQuickJumper.setBackground(getContext().getDrawable(R.drawable.prime_time_left_button_background));
                leftQuickJumper.setText(getResources().getText(R.string.prime_time_hour));
                leftQuickJumper.setOnClickListener(primeTimeClickListener);
            }

            if (!leftAnimating && leftTarget != leftQuickJumper.getTranslationX()) {
                leftAnimating = true;
                leftQuickJumper.animate()
                        .translationX(leftTarget)
                        .setDuration(200)
                        .setListener(new TimelineViewLeftAnimationListener(this));
            }


            if ((nowIndicatorX > recyclerView.getWidth() || nowIndicator.getVisibility() == GONE)
                    && DateUtils.currentCalendar().getTimeInMillis() > getSelectedDate()) {
                rightQuickJumper.setBackground(getContext().getDrawable(R.drawable.now_right_button_background));
                rightQuickJumper.setText(getResources().getText(R.string.now));
                rightQuickJumper.setOnClickListener(nowClickListener);
            } else if (primeTimeX <= recyclerView.getWidth() - primeTimeIndicator.getWidth() / 2) {
                // Moves the right button by its width plus the gap between its right side and the
                // recycler width, pushing it past the right edge.
                rightTarget = rightQuickJumper.getWidth() + (recyclerView.getWidth() - rightQuickJumper.getRight());
            } else {
                rightQuickJumper.setBackground(getContext().getDrawable(R.drawable.background_prime_time_right_button));
                rightQuickJumper.setText(getResources().getText(R.string.prime_time_hour));
                rightQuickJumper.setOnClickListener(primeTimeClickListener);
            }

            if (!rightAnimating && rightTarget != rightQuickJumper.getTranslationX()) {
                rightAnimating = true;
                rightQuickJumper.animate()
                        .translationX(rightTarget)
                        .setDuration(200)
                        .setListener(new TimelineViewRightAnimationListener(this));
            }
        }
    }

    /**
     * Finds the hour cell for millis and offsets it so that minute falls at the middle. With width
     * 1000, cell width 240 (4 px per minute) and minute 15, the offset is 500 - 60 - 120 = 320,
     * and 320 + (15 + 30) * 4 = 500. indexOfTime gives -1 when no cell matches.
     */
    final void scrollToTime(long millis) {
        Calendar calendar = DateUtils.currentCalendar();
        calendar.setTimeInMillis(millis);
        int minute = calendar.get(Calendar.MINUTE);
        float offset = (float) (recyclerView.getWidth() / 2) - minute * getMinuteInPixel() - getItemWidth() / 2.f;
        int index = adapter.indexOfTime(millis);
        layoutManager.f(index, (int) offset);
    }

    private DateUpdateListener dateUpdateListener;

    final void notifyDateUpdated(long date) {
        if (dateUpdateListener != null) {
            dateUpdateListener.onDateUpdated(date);
        }
    }

    /**
     * Width of the middle attached child, or 0 when there are no children, which makes every
     * minute offset 0.
     */
    final float getItemWidth() {
        return recyclerView.getChildCount() > 0 ? (float) recyclerView.getChildAt(recyclerView.getChildCount() / 2).getWidth() : 0;
    }

    private float getMinuteInPixel() {
        return getItemWidth() / 60.0F;
    }

    /**
     * Stores the selection and the current clock time, which restoreState reads back.
     */
    public void saveState() {
        currentTime = DateUtils.currentTimeMillis();

        AppPreferences sharedPreferences = AppPreferences.getInstance();

        sharedPreferences.setSelectedDate(selectedDate);

        sharedPreferences.setBackgroundDate(currentTime);
    }

    public void setDate(long dateMillis) {
        currentProgramEnd = DateUtils.getPrimeTime(getContext(), dateMillis);
        selectedDate = dateMillis;
        adapter.setSelectedDate(dateMillis);
        scrollToTime(dateMillis);
        updateIndicatorPositions(dateMillis);
        updateQuickJumpers();
        notifyDateUpdated(dateMillis);
    }

    /**
     * Compares both times with seconds and milliseconds cleared, so 10:42:05 and 10:42:59 match.
     */
    private boolean isSameMinute(long calendarTimeMillis) {
        Calendar nowCalendar = DateUtils.currentCalendar();
        Calendar timelineCalendar = DateUtils.currentCalendar();
        timelineCalendar.setTimeInMillis(calendarTimeMillis);

        nowCalendar.clear(Calendar.SECOND);
        nowCalendar.clear(Calendar.MILLISECOND);

        timelineCalendar.clear(Calendar.SECOND);
        timelineCalendar.clear(Calendar.MILLISECOND);

        return nowCalendar.getTimeInMillis() == timelineCalendar.getTimeInMillis();
    }

    /**
     * Loads the stored selection and background time; resetToNow then decides whether to keep
     * them.
     */
    public void restoreState() {
        AppPreferences sharedPreferences = AppPreferences.getInstance();

        selectedDate = sharedPreferences.getSelectedDate();
        currentTime = sharedPreferences.getBackgroundDate();

        resetToNow();
    }

    public void resetToNow() {
        // The stored selection is kept only when now wasn't selected and
        // DateUtils.isTodaysBroadcastDay(currentTime) holds; otherwise the timeline jumps to now.
        if (isNowSelected || !DateUtils.isTodaysBroadcastDay(currentTime)) {
            selectedDate = DateUtils.currentTimeMillis();
        }
        // The reference day and prime time are updated before rebuilding and scrolling, because
        // the positioning code reads them.
        currentDayMillis = selectedDate;
        currentProgramEnd = DateUtils.getPrimeTime(getContext(), currentDayMillis);
        adapter.setSelectedDate(selectedDate);
        scrollToTime(selectedDate);
        notifyDateUpdated(selectedDate);
        updateIndicatorPositions(selectedDate);
        updateQuickJumpers();
        updateIndicatorScale();
    }

    public long getSelectedDate() {
        return selectedDate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_TIME_TICK is the system's once-a-minute broadcast; the view receives it only
        // while attached.
        getContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in onAttachedToWindow.
        if (timeTickReceiver != null) {
            getContext().unregisterReceiver(timeTickReceiver);
        }
    }

    public void setDateUpdateListener(DateUpdateListener dateUpdateListener) {
        this.dateUpdateListener = dateUpdateListener;
    }
}
