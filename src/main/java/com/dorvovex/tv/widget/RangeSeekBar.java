/*
 * Horizontal seek bar drawn on an image view: a track in colored segments up to a lower bound, up
 * to progress, up to secondary progress and beyond, with one thumb bitmap at the progress point.
 * The constructor reads colors, line height, zero padding and thumb images from styled attributes;
 * the thumb width then sets the side padding. Touch handling finds the thumb under the finger and
 * turns x positions into values through pixelToValue. It passes them to setProgress, which clamps
 * them between the lower bound and the secondary progress. A listener hears drag start, drag stop
 * and each user change.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dorvovex.tv.constants.AttrStyles;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv2.R;

/**
 * Seek bar with a single draggable thumb, a lower bound and a secondary progress.
 *
 */
public class RangeSeekBar extends AppCompatImageView {

    private static final String TAG = RangeSeekBar.class.getName();
    /**
     * Gates the debug logging in getters, setters and touch handling; this class never changes it
     * from false.
     */
    private static boolean DEBUG = false;

    private enum Thumb {
        MIN,
        MAX
    }

    private OnRangeSeekBarChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Chosen on ACTION_DOWN; null means the gesture did not start on the thumb, so moves leave
     * progress unchanged.
     */
    private Thumb pressedThumb = null;
    private boolean dragging;

    /**
     * selectedMinValue is the floor for progress; maxValue scales both pixel conversions and
     * starts at 1 so they work before setMax.
     */
    private long selectedMinValue = 0, maxValue = 1, progress = 0, secondaryProgress = 0;

    private float lastTouchX;
    private int activePointerId = 0xFF;
    /**
     * Distance in pixels a move must exceed before a held thumb starts a drag.
     */
    private int touchSlop;

    private int backgroundColor = 0xFF666666;
    public int progressColor = 0xFF0D91D9, secondaryColor = 0xFF999999;
    /**
     * Side inset used by the drawing code around progress positions; zero when zeroPadding is set.
     */
    private float padding;

    private float thumbHalfWidth;
    private float thumbHalfHeight;
    private float thumbWidth;
    private float thumbInset;

    /**
     * Default thumb images decoded at construction; attributes 5 and 6 in the constructor replace
     * them.
     */
    private Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_scrubber_white);
    private Bitmap pressedThumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_scrubber_white);
    private float lineHeight = 8;
    private boolean zeroPadding;

    public RangeSeekBar(Context context, AttributeSet attrs) throws IllegalArgumentException {
        super(context, attrs);
        // Indexes 0 to 6 map to background color, line height, zero padding, progress color,
        // secondary color, thumb and pressed thumb; other indexes are ignored.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyles.RangeSeekBar);
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    backgroundColor = typedArray.getColor(index, 0);
                    break;
                case 1:
                    lineHeight = typedArray.getDimension(index, 0);
                    break;
                case 2:
                    zeroPadding = typedArray.getBoolean(index, false);
                    break;
                case 3:
                    progressColor = typedArray.getColor(index, 0);
                    break;
                case 4:
                    secondaryColor = typedArray.getColor(index, 0);
                    break;
                case 5:
                    thumbBitmap = drawableToBitmap(context.getDrawable(typedArray.getResourceId(index, 0)));
                    break;
                case 6:
                    pressedThumbBitmap = drawableToBitmap(context.getDrawable(typedArray.getResourceId(index, 0)));
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        // Must follow the attribute loop, because padding depends on zeroPadding and on the thumb
        // bitmap read there.
        initThumbDimensions();
        setFocusable(true);
        setFocusableInTouchMode(true);
        initTouchSlop();
        // With the lower bound and secondary progress both still 0, this clamps to 0 and schedules
        // the first draw.
        setProgress(0);
    }

    /**
     * Only the progress thumb can be hit: MAX when touchX lies within half a thumb width of its
     * pixel position, otherwise null.
     */
    private Thumb getThumbAt(final float touchX) {
        if (isInThumbRange(touchX, progress)) {
            return Thumb.MAX;
        }
        return null;
    }

    private boolean isInThumbRange(float touchX, long normalizedThumbValue) {
        return Math.abs(touchX - valueToPixel(normalizedThumbValue)) <= thumbHalfWidth;
    }

    /**
     * When the tracked finger lifts while another stays down, tracking moves to the other one.
     * Index 0 switches to 1 and any other index to 0, and lastTouchX is reset to the remaining
     * finger's x.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private void trackTouch(MotionEvent event) {
        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(pointerIndex);
        // Only a press that began on the thumb moves progress; setProgress then applies the
        // clamping.
        if (Thumb.MAX.equals(pressedThumb)) {
            setProgress(pixelToValue(x));
        }
    }

    private int valueToPixel(long normalizedValue) {
        // Example: width 520, padding 10, maxValue 100 gives (500 / 100) * 40 = 200 px for value
        // 40.
        return  (int) (((getWidth() - padding * 2) / this.maxValue) * normalizedValue);
    }

    private int pixelToValue(float pixel) {
        // Maps across the full view width: width 500 and maxValue 100 turn x 250 into 50, with the
        // int cast truncating.
        return (int) (this.maxValue * pixel / getWidth());
    }


    /**
     * Keeps a scrolling parent from taking over the gesture once the thumb is held.
     */
    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    private void initThumbDimensions() {
        thumbWidth = thumbBitmap.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbBitmap.getHeight();

        // Example: a 39 px thumb gives inset 6, and at density 2 the ceiling of 6 / 2 sets padding
        // to 3.
        thumbInset = thumbWidth/6.5f;
        int tmp = (int)Math.ceil(thumbInset / getResources().getDisplayMetrics().density);
        padding = zeroPadding ? 0 : tmp;
    }


    /**
     * Turns a center x into the bitmap's left edge. Near either end the center is pinned to
     * thumbInset from that edge. Vertically the bitmap is centered on the view.
     */
    private void drawThumb(float x, boolean pressed, Canvas canvas) {
        if (x < thumbInset) {
            x = thumbInset - thumbHalfWidth;
        } else if (x > getWidth() - thumbInset) {
            x = getWidth() - thumbInset - thumbHalfWidth;

        } else {
            x = x - thumbHalfWidth;
        }

        canvas.drawBitmap(pressed ? pressedThumbBitmap : thumbBitmap,
                x, 0.5f * getHeight() - thumbHalfHeight,
                new Paint());
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new ARGB
     * bitmap of its intrinsic size, which must be positive in both directions.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                                                Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Sets the dragging flag that ACTION_MOVE and ACTION_UP check, then tells the listener that
     * tracking began.
     */
    void onDragStart() {
        dragging = true;
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    /**
     * Called from ACTION_UP and from ACTION_CANCEL while dragging, closing the tracking that
     * onDragStart opened.
     */
    void onDragStop() {
        dragging = false;
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    /**
     * The getters narrow the stored long values to int.
     */
    public int getMax() {
        if(DEBUG) {
            Logger.debug(TAG, "RangeSeekBar MAX=" + (int) maxValue);
        }
        return (int) maxValue;
    }

    public int getProgress() {
        if(DEBUG) {
            Logger.debug(TAG, "RangeSeekBar Progress=" + progress);
        }
        return (int) progress;
    }

    public int getSecondaryProgress() {
        if(DEBUG) {
            Logger.debug(TAG, "RangeSeekBar Secondary Progress=" + (int) secondaryProgress);
        }
        return (int) secondaryProgress;
    }

    public Long getSelectedMinValue() {
        return selectedMinValue;
    }

    /**
     * Draws four track segments from left to right, then the thumb. Background runs up to the
     * lower bound, progressColor from there to progress, and secondaryColor from progress to
     * secondary progress. Background fills the rest to the right edge. One RectF is reused, with
     * only its left and right changing.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw seek bar background line
        final RectF rect = new RectF(0, (getHeight() - lineHeight) * 0.5f,
                valueToPixel(selectedMinValue), (getHeight() + lineHeight) * 0.5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        canvas.drawRect(rect, paint);

        // draw seek bar active range line
        float lineLeft = valueToPixel(progress);
        // Positions past the view width are pulled back to the width minus both paddings.
        lineLeft = lineLeft > getWidth() ? getWidth() - padding * 2  : lineLeft;
        float lineRight = valueToPixel(selectedMinValue);
        rect.left = lineRight;
        rect.right = lineLeft + padding * 2;
        paint.setColor(progressColor);
        canvas.drawRect(rect, paint);

        // Each segment starts where the previous one ended, shifted right by twice the padding.
        lineRight = lineLeft;
        lineLeft = valueToPixel(secondaryProgress);
        lineLeft = lineLeft > getWidth() ? getWidth() - padding * 2 : lineLeft;
        rect.left = lineRight + padding * 2;
        rect.right = lineLeft + padding * 2;
        paint.setColor(secondaryColor);
        canvas.drawRect(rect, paint);

        lineRight = lineLeft;
        lineLeft = getWidth();
        rect.left = lineRight + padding * 2;
        rect.right = lineLeft;
        paint.setColor(backgroundColor);
        canvas.drawRect(rect, paint);
        // draw the thumb
        drawThumb(valueToPixel(progress)+padding, Thumb.MAX.equals(pressedThumb), canvas);
    }

    /**
     * Width defaults to 200 when unconstrained; height is the thumb bitmap's height, lowered to
     * the offered size when that is smaller.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = thumbBitmap.getHeight();
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; only the lower bound and maxValue come
        // back, not progress or secondary progress.
        final Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        selectedMinValue = bundle.getLong("MIN");
        maxValue = bundle.getLong("MAX");


    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state is nested under its own key so both parts can be restored together.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putLong("MIN", selectedMinValue);
        bundle.putLong("MAX", maxValue);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                lastTouchX = event.getX(pointerIndex);
                pressedThumb = getThumbAt(lastTouchX);
                if (pressedThumb == null){
                    // Touches away from the thumb go to the image view's own handling.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                invalidate();
                // A press on the thumb starts the drag immediately, so later moves take the
                // dragging branch and track directly.
                onDragStart();
                trackTouch(event);
                disallowParentIntercept();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (dragging) {
                        trackTouch(event);

                    } else {
                        // Start dragging once the movement exceeds the touch slop
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        final float dx = x - lastTouchX;
                        final float absDx = Math.abs(dx);

                        if (absDx > touchSlop) {
                            setPressed(true);
                            invalidate();
                            onDragStart();

                            trackTouch(event);
                            disallowParentIntercept();
                        }
                    }
                    // Reported on every move while the thumb is held, whether or not the slop was
                    // crossed.
                    if (listener != null) {
                        if(DEBUG) {
                            Logger.debug(TAG, "update progress by user: progress: " + progress + " max: " + maxValue);
                        }
                        listener.onProgressChanged(RangeSeekBar.this, (int) progress, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The final position is applied before the listener hears the stop.
                    trackTouch(event);
                    onDragStop();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold should be interpreted as a tap-seek to that location.
                    onDragStart();
                    trackTouch(event);
                    onDragStop();
                }
                // Clearing the thumb keeps later moves from changing progress until a new press
                // lands on it.
                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(RangeSeekBar.this, (int) progress, true);
                    if(DEBUG) {
                        Logger.debug(TAG, "update progress by user: prg: " + progress + " max: " + maxValue);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // The new finger takes over tracking from its current x.
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onDragStop();
                    setPressed(false);
                }
                invalidate();

                break;
        }
        // Every action that gets here counts as consumed; only a disabled view or a press off the
        // thumb returns earlier.
        return true;
    }




    /**
     * Takes effect on the next redraw; no redraw is requested here.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Scales both pixel conversions; current progress is not reclamped and no redraw is requested.
     */
    public void setMax(long max) {
        this.maxValue = max;
        if(DEBUG) {
            Logger.debug(TAG, "RangeSeekBar Set-MAX=" + max);
        }
    }

    /**
     * Registers given listener to callbacks on drag events on the thumb.
     * @param listener The listener.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setPressedThumb(int resId) {
        pressedThumbBitmap = drawableToBitmap(getContext().getDrawable(resId));
    }


    public void setProgress(int progress) {
        if(DEBUG) {
            Logger.debug(TAG, "RangeSeekBar Set-Progress=" + progress);
        }
        // Clamps into the range from selectedMinValue to secondaryProgress. With min 10 and
        // secondary 60, 5 becomes 10, 80 becomes 60 and 30 stays. Because secondaryProgress starts
        // at 0, it must be raised first for progress to rise above the lower bound.
        this.progress = progress > this.selectedMinValue ? (progress
                < this.secondaryProgress ? progress : this.secondaryProgress) : this.selectedMinValue;
        invalidate();
    }

    public void setSecondaryProgress(long secondaryProgress) {
        if(DEBUG) {
            Logger.debug(TAG, "RangeSeekBar Set-SecondaryProgess=" + secondaryProgress);
        }
        // The new limit only affects the next setProgress; neither the current progress nor the
        // drawing changes here.
        this.secondaryProgress = secondaryProgress;
    }

    public void setSelectedMinValue(Long minValue) {
        // Not clamped against progress, and the drawing is not refreshed here.
        this.selectedMinValue = minValue;
    }

    public void setThumb(int resId) {
        thumbBitmap = drawableToBitmap(getContext().getDrawable(resId));
        // Thumb size and padding are recomputed from the new bitmap; setPressedThumb leaves them
        // unchanged.
        initThumbDimensions();
    }

    /**
     * Callback listener interface to notify about tracking and progress changes.
     *
     */
    public interface OnRangeSeekBarChangeListener {
        void onStartTrackingTouch(RangeSeekBar RangeSeekBar);
        void onStopTrackingTouch(RangeSeekBar RangeSeekBar);
        void onProgressChanged(RangeSeekBar RangeSeekBar, int progress, boolean fromUser);
    }
}
