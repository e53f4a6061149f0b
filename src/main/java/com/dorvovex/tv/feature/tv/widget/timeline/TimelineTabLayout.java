/*
 * Draws a horizontal strip of half-hour time labels for one day window, with now and prime time
 * markers and a quick-jump button at each edge. setDayFrame rebuilds the labels from
 * TimelineAdapter2, spacing them one item width apart, and repositions the markers; setNow moves
 * the now marker. setNow reads the day window, so setDayFrame has to come first, and onScrolled
 * reads it too once the jumpers have a width. The owner passes the scroll offset to onScrolled,
 * which shifts the jumper container, picks what each jumper shows and enlarges a marker near the
 * middle. The jumpers report now or the anchor time to the DateSelectionListener.
 */
package com.dorvovex.tv.feature.tv.widget.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.feature.tv.tablet.DateSelectionListener;
import com.dorvovex.tv.feature.tv.tablet.TimeWindow;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class TimelineTabLayout extends RelativeLayout {

    private TimelineAdapter2 adapter;

    /**
     * Label views from the last setDayFrame, kept so the next call removes exactly those before
     * adding new ones.
     */
    private List<View> itemViews;

    /**
     * Last value given to setNow, and 0 until then; setDayFrame reuses it to place the now marker.
     */
    private long now;
    /**
     * Visible width from setWidth, and 0 until that is called; the jumper and marker scale checks
     * measure against it.
     */
    private int width = 0;
    private View nowIndicator;
    private View primeTimeIndicator;
    private ViewGroup jumperContainer;
    private TextView leftJumper;
    private OnClickListener nowClickListener;
    private OnClickListener primeTimeClickListener;
    private TextView rightJumper;
    /**
     * True while a jumper slide runs, and reset by the jumper animation listeners; setQuickJumpers
     * starts no new slide on a side while its flag is set.
     */
    boolean leftAnimating = false;
    boolean rightAnimating = false;
    /**
     * Pixels per hour: labels sit half an hour apart, one item width each, so an hour spans two
     * item widths.
     */
    private float twoHourWidth;
    private float indicatorWidth;

    DateSelectionListener dateChangeListener;
    /**
     * Set by setDayFrame; its isLive, getAnchorTime and timeOffset values drive the markers and
     * the jumpers.
     */
    TimeWindow dayData;

    public TimelineTabLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true returns this layout itself, so the background below
        // covers the whole strip.
        final View view = inflater.inflate(R.layout.timeline_tab_layout, this, true);

        view.setBackgroundResource(R.color.gray_e4);
        primeTimeIndicator = view.findViewById(R.id.view_prime_time_indicator);
        nowIndicator = view.findViewById(R.id.view_now_indicator);
        rightJumper = (TextView) view.findViewById(R.id.view_right_quick_jumper);
        leftJumper = (TextView) view.findViewById(R.id.view_left_quick_jumper);
        jumperContainer = (ViewGroup) view.findViewById(R.id.timeline_quick_jumper_container);
        itemViews = new ArrayList<>();
        twoHourWidth = 2.0F * getContext().getResources().getDimension(R.dimen.timeline_item_width);
        indicatorWidth = getContext().getResources().getDimension(R.dimen.indicator_width);
        nowClickListener = new NowClickListener(this);
        primeTimeClickListener = new PrimeTimeClickListener(this);
    }

    /**
     * Places the now marker at its distance from the slot start, centred on the time. With 200
     * pixels per hour, 90 minutes and a 10-pixel marker, delta is 300 and the translation is 295.
     */
    private void positionNowIndicator(long now) {

        final long start = DateUtils.getSlotStart(now);
        float delta = ((now - start) / (3600f * 1000f)) * (twoHourWidth);
        // Delta is rounded before half the marker width is taken off, so the result can keep a
        // half pixel; positionPrimeTimeIndicator rounds afterwards instead.
        float translationX = Math.round(delta) - (indicatorWidth / 2);

        nowIndicator.setTranslationX(translationX);
    }

    /**
     * Creates and binds the label for one slot, makes sure it carries TimelineLayoutParams by
     * reusing, creating or converting them, then records the slot index with a span of one.
     */
    private View createItemView(int index) {
        TimelineAdapter2.TimeViewHolder holder = adapter.onCreateViewHolder(this, 0);
        adapter.onBindViewHolder(holder, index);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        TimelineLayoutParams layoutParams;
        if (lp == null) {
            layoutParams = generateDefaultLayoutParams();
            holder.itemView.setLayoutParams(layoutParams);
        } else if (checkLayoutParams(lp)) {
            layoutParams = (TimelineLayoutParams) lp;
        } else {
            layoutParams = generateLayoutParams(lp);
            holder.itemView.setLayoutParams(layoutParams);
        }
        layoutParams.slotIndex = index;
        layoutParams.slotSpan = 1;

        return holder.itemView;
    }

    /**
     * Scales a marker to 1.5 when its screen x is near the middle of the visible width, and back
     * to 1 otherwise.
     */
    private void updateIndicatorScale() {
        int[] primeTimelocation = new int[2];
        int[] nowLocation = new int[2];

        primeTimeIndicator.getLocationOnScreen(primeTimelocation);
        nowIndicator.getLocationOnScreen(nowLocation);
        int primeTimeX = primeTimelocation[0];
        int nowX = nowLocation[0];
        int nodeWidth = nowIndicator.getWidth();

        int distanceFromMiddleNow = nowX - width / 2;
        // With a width of 1000 and a 20-pixel marker, x from 470 to 510 counts as the middle: 470
        // passes because 500 - 470 = 30 is at most 20 + 10.
        if (distanceFromMiddleNow <= nodeWidth / 2 && width / 2 - nowX <= nodeWidth + nodeWidth / 2) {
            //selected
            nowIndicator.setScaleX(1.5f);
            nowIndicator.setScaleY(1.5f);
        } else {
            nowIndicator.setScaleX(1.0f);
            nowIndicator.setScaleY(1.0f);
        }
        // The prime time marker is tested against the now marker's width.
        int distanceFromMiddlePrimeTime = primeTimeX - width / 2;
        if (distanceFromMiddlePrimeTime <= nodeWidth / 2 && width / 2 - primeTimeX <= nodeWidth + nodeWidth / 2) {
            //selected
            primeTimeIndicator.setScaleX(1.5f);
            primeTimeIndicator.setScaleY(1.5f);
        } else {
            primeTimeIndicator.setScaleX(1.0f);
            primeTimeIndicator.setScaleY(1.0f);
        }
    }

    /**
     * Places the prime time marker the same way from the slot start of the given time, but rounds
     * after taking off half the marker width.
     */
    private void positionPrimeTimeIndicator(long programEnd) {
        final long referenceTime = DateUtils.getSlotStart(programEnd);
        float delta = ((programEnd - referenceTime) / (3600f * 1000f)) * (twoHourWidth);
        float translationX = Math.round(delta - (indicatorWidth / 2));

        primeTimeIndicator.setTranslationX(translationX);
    }

    /**
     * The now marker is shown only for a live window.
     */
    private void updateIndicators(long now) {
        primeTimeIndicator.setTranslationX(0);
        nowIndicator.setTranslationX(0);
        nowIndicator.setVisibility(dayData.isLive() ? View.VISIBLE : View.GONE);
        positionNowIndicator(now);
        positionPrimeTimeIndicator(dayData.getAnchorTime());
    }

    /**
     * Moves the jumper container by the scroll offset, then decides for each side whether its
     * jumper shows now, shows prime time or slides out of view.
     */
    private void setQuickJumpers(int scrollOffset) {

        int[] primeTimelocation = new int[2];
        int[] nowLocation = new int[2];
        primeTimeIndicator.getLocationOnScreen(primeTimelocation);
        // Marker screen positions are read before the container moves.
        nowIndicator.getLocationOnScreen(nowLocation);

        int primeX = primeTimelocation[0];
        int nowX = nowLocation[0];
        // The distance this call moves the container; marker positions are shifted back by it
        // before they are compared with the channel column and the visible width.
        float deltaX = scrollOffset - jumperContainer.getTranslationX();
        jumperContainer.setTranslationX(scrollOffset);
        int jumperPos = 0;

        // Until both jumpers have a width, nothing else is decided, though the container has
        // already moved.
        if (leftJumper.getWidth() == 0 || rightJumper.getWidth() == 0) {
            return;
        }

        float channelColumnWidth = getContext().getResources().getDimension(R.dimen.tv_tablet_channel_width);

        // The left jumper shows now when timeOffset is at most 0 and the now marker is hidden or
        // left of the channel column; otherwise it shows prime time if that marker is left of the
        // column.
        if ((nowX - deltaX < channelColumnWidth || nowIndicator.getVisibility() == View.GONE) && dayData.timeOffset() <= 0) {
            //left now
            leftJumper.setBackground(getContext().getDrawable(R.drawable.background_now_left_button));
            leftJumper.setText(getResources().getText(R.string.now));
            leftJumper.setOnClickListener(nowClickListener);
        } else if (primeX - deltaX < channelColumnWidth) {
            //left primetime
            leftJumper.setBackground(getContext().getDrawable(R.drawable.prime_time_left_button_background));
            leftJumper.setText(getResources().getText(R.string.prime_time_hour));
            leftJumper.setOnClickListener(primeTimeClickListener);
        } else {
            // Slides the jumper past its own left edge: a left of 8 and a width of 120 give -128.
            jumperPos = -(leftJumper.getWidth() + leftJumper.getLeft());
        }

        // Translation 0 means the jumper is in view; a 200 ms slide starts only when the target
        // differs and no left slide is running.
        if (!leftAnimating && jumperPos != leftJumper.getTranslationX()) {
            leftAnimating = true;
            leftJumper.animate().translationX(jumperPos).setDuration(200).setListener(new LeftJumperAnimationListener(this));
        }
        // Reset so that a right jumper kept in view targets translation 0.
        jumperPos = 0;

        // Mirrors the left side with timeOffset at least 0; the prime time test allows half the
        // marker width before the right edge.
        if ((nowX - deltaX > channelColumnWidth + width || nowIndicator.getVisibility() == View.GONE) && dayData.timeOffset() >= 0) {
            //right now
            rightJumper.setBackground(getContext().getDrawable(R.drawable.now_right_button_background));
            rightJumper.setText(getResources().getText(R.string.now));

            rightJumper.setOnClickListener(nowClickListener);
        } else if (primeX - deltaX > channelColumnWidth + width - primeTimeIndicator.getWidth() / 2) {
            //right primetime
            rightJumper.setBackground(getContext().getDrawable(R.drawable.background_prime_time_right_button));
            rightJumper.setText(getResources().getText(R.string.prime_time_hour));

            rightJumper.setOnClickListener(primeTimeClickListener);
        } else {
            // Pushes the jumper past the right edge: a width of 1000, a jumper right of 990 and a
            // jumper width of 120 give 130.
            jumperPos = rightJumper.getWidth() + (width - rightJumper.getRight());
        }

        if (!rightAnimating && jumperPos != rightJumper.getTranslationX()) {
            rightAnimating = true;
            rightJumper.animate().translationX(jumperPos).setDuration(200).setListener(new RightJumperAnimationListener(this));
        }
    }

    /**
     * Jumpers are placed before the marker scale is checked.
     */
    public void onScrolled(int scrollOffset) {
        setQuickJumpers(scrollOffset);
        updateIndicatorScale();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof TimelineLayoutParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TimelineLayoutParams generateDefaultLayoutParams() {
        return new TimelineLayoutParams(super.generateDefaultLayoutParams());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TimelineLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Every copy starts with slotIndex and slotSpan at 0; createItemView sets them afterwards.
        if (p instanceof TimelineLayoutParams) {
            return new TimelineLayoutParams((TimelineLayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new TimelineLayoutParams((MarginLayoutParams) p);
        }
        return new TimelineLayoutParams(p);
    }

    public void setDateChangeListener(DateSelectionListener listener) {
        this.dateChangeListener = listener;
    }

    /**
     * Removes the previous labels, builds a new adapter for the window, adds one label per
     * timestamp at its slot offset, then repositions both markers.
     */
    public void setDayFrame(TimeWindow frame) {
        this.dayData = frame;
        adapter = new TimelineAdapter2(getContext(), frame);

        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }

        for (View v : itemViews) {
            removeView(v);
        }
        itemViews.clear();

        for (int i = 0; i < adapter.getItemCount(); i ++) {
            View child = createItemView(i);
            // The cast truncates the item width before multiplying: a width of 100.6 puts slot 3
            // at 300.
            int position = (int) (twoHourWidth / 2) * i;
            child.setTranslationX(position);
            itemViews.add(child);
            addView(child, i);
        }
        updateIndicators(now);
        requestLayout();
    }

    public void setNow(long now) {
        this.now = now;
        updateIndicators(now);
    }

    private static class TimelineLayoutParams extends RelativeLayout.LayoutParams {
        /**
         * Position of the slot from the beginning of the day
         */
        int slotIndex;

        /**
         * how many slots this view uses
         */
        int slotSpan;

        TimelineLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        TimelineLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

    /**
     * Defines the width of the tab View and of the quick jumper container.
     * @param width the width to use
     */
    public void setWidth(int width) {
        this.width = width;
        ViewGroup.LayoutParams lp = jumperContainer.getLayoutParams();
        lp.width = this.width;
        jumperContainer.setLayoutParams(lp);
    }
}
