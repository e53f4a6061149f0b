package com.dorvovex.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvovex.tv.constants.AttrStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart drawn as one full-size child view per item. Each child draws a round-capped arc,
 * starting at 12 o'clock and running clockwise, with one equal gap after every arc.
 */
public class DonutChartView extends RelativeLayout {
    private List<DonutSegment> segments;
    private float strokeWidth;
    private float gapAngle;
    private float gapWidth;

    public DonutChartView(Context context) {
        super(context);
    }

    public DonutChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DonutChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private float percentToDegrees(float percent) {
        return percent * 360f / 100f;
    }

    /**
     * A total of zero gives NaN or infinity. When every value is zero each percent is NaN, which
     * fails the > 0 check, so no segment is kept.
     */
    private float percentOf(float value, float total) {
        return value * 100f / total;
    }

    /**
     * One gap per segment, because the ring closes and the last arc also has a gap before the
     * first. E.g. 9° gaps with 4 segments take 36°, which is 10%.
     */
    private float gapsToPercent(int segmentCount) {
        float gapsAngle = gapAngle * segmentCount;
        return gapsAngle * 100f / 360f;
    }

    private void layoutSegments() {
        float currentOffset = 0.0f;

        // Layout all arcs clockwise
        for (DonutSegment segment : segments) {
            // Each arc gets its share of the circle left after the gaps. E.g. 25% with 10% of gaps
            // gives 22.5% of 360 = 81°.
            float angle = percentToDegrees(segment.percent / 100f * (100f - gapsToPercent(segments.size())));
            segment.setOffset(currentOffset);
            segment.setStrokeWidth(strokeWidth);
            segment.setSweepAngle(angle);

            // Add space between this arc and the next
            currentOffset += angle + gapAngle;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyles.DonutChartView);

        // Styleable index 1 is the stroke width and index 0 is the gap. Both default to 0 when
        // absent.
        strokeWidth = typedArray.getDimension(1, 0f);
        gapWidth = typedArray.getDimension(0, 0f);

        // We're drawing the width using strokes, but the gap will define the
        // gap between the center of each stroke - meaning we will need to
        // add the full stroke on top of the gap
        gapWidth += strokeWidth;

        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldw, int oldh) {
        super.onSizeChanged(newWidth, newHeight, oldw, oldh);

        // Use the new size to calculate and convert the gap width to a gap angle
        float radius = (newWidth - strokeWidth * 2f) / 2f;
        double circumference = radius * 2 * Math.PI;
        gapAngle = (float)(gapWidth * 360f / circumference);

        // Make sure all arcs are laid out again
        if (segments != null) {
            layoutSegments();
        }
    }

    /***
     * Instances of this class carry a value and a color of each chart item
     */
    public static class ChartItem {
        private float value;
        private int color;

        public ChartItem(float value, int color) {
            this.value = value;
            this.color = color;
        }
    }

    /***
     * Sets new items to be drawn by the chart.
     * @param chartItems The items to be drawn by the chart.
     */
    public void setItemList(List<ChartItem> chartItems) {
        // Replaces all previous items. Items with zero percent still get a child view but are
        // never laid out.
        segments = new ArrayList<>();

        // Make sure the previous items are certainly removed
        removeAllViews();

        // Find the total of all value entries
        float totalValue = 0f;
        for (ChartItem item : chartItems ) {
            totalValue += item.value;
        }

        // For each item entry
        for (ChartItem item : chartItems ) {
            DonutSegment arc = new DonutSegment(getContext());

            // Make sure the arc layouts has exact same layout of the wrapper
            arc.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            arc.setColor(item.color);
            arc.setPercent(percentOf(item.value, totalValue));

            // Add this arc view to the chart
            addView(arc);

            // Make sure the arc is cached for assigning the offsets later on
            if (arc.percent > 0) {
                segments.add(arc);
            }
        }

        // Layout the arc
        layoutSegments();
    }

    private class DonutSegment extends View {
        private float sweepAngle;
        private float percent;
        private float startOffset;
        private float strokeWidth;

        private Paint paint;
        private int color;
        private RectF bounds;

        public DonutSegment(Context context) {
            super(context);
            bounds = new RectF();
            initPaint();
        }

        private void initPaint() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        /**
         * Canvas angles run clockwise from 3 o'clock, so 270° is 12 o'clock.
         */
        public float getStartAngle() {
            return (startOffset + 270f) % 360f;
        }

        public void setSweepAngle(float angle) {
            sweepAngle = angle;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public void setOffset(float offset) {
            this.startOffset = offset;
        }

        public void setStrokeWidth(float width) {
            this.strokeWidth = width;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            canvas.drawArc(bounds, getStartAngle(), sweepAngle, false, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Inset by the whole stroke width. This relies on setStrokeWidth being called before
            // the first layout, which setItemList does.
            bounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        }
    }
}
