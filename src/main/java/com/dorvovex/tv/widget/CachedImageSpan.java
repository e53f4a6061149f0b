/*
 * Image span that draws a resource drawable inline with text, shifted down against the paint's
 * font metrics. It keeps the drawable in a weak reference, so repeated getSize and draw calls
 * reuse one object until the collector clears it. getSize reports the drawable's right bound as
 * the span width. It also copies the paint's own metrics into the requested ones, so the image
 * does not change the line height.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CachedImageSpan extends ImageSpan {

    /* Image span that caches its drawable in a weak reference. */

    public CachedImageSpan(Context context, int resourceId)
    {
        super(context, resourceId);
    }

    private Drawable getCachedDrawable()
    {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if(wr != null)
            d = wr.get();

        // The reference is empty before first use or after collection; in both cases the drawable
        // is fetched again and rewrapped.
        if(d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint)
    {

        Drawable drawable = getCachedDrawable();
        canvas.save();

        int transY;

        // Example: drawable height 48, ascent -30, descent 8 give 48 - 30 - 8 = 10, and halving
        // gives 5, so the image is drawn 5 px below the line top; abs keeps the shift downward
        // when the sum is negative.
        transY = drawable.getIntrinsicHeight() + paint.getFontMetricsInt().ascent - paint.getFontMetricsInt().descent;
        transY = Math.abs(transY) / 2;

        canvas.translate(x, top + transY);
        drawable.draw(canvas);
        // Restore undoes the translate so the following text draws at its own origin.
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm)
    {

        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm

            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }

        // Width is the drawable's current right bound, not its intrinsic width.
        return rect.right;

    }

    /**
     * Filled lazily by getCachedDrawable; being weak, it lets the drawable be reclaimed between
     * uses.
     */
    private WeakReference<Drawable> mDrawableRef;

}
