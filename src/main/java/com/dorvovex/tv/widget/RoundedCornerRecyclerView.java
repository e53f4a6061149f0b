/*
 * RecyclerView that cuts its drawing to rounded corners. Each draw renders the whole list into an
 * off-screen bitmap. A mask that is opaque only outside a rounded rectangle then erases the
 * corners, and the result is copied onto the real canvas. The corner radius comes from a styled
 * attribute in dp and is converted to pixels; the mask is built on the first draw and kept.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dorvovex.tv.constants.AttrStyles;

public class RoundedCornerRecyclerView extends RecyclerView {

    private Bitmap maskBitmap;
    private Paint bitmapPaint;
    private Paint clearPaint;
    private float cornerRadius;

    public RoundedCornerRecyclerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundedCornerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedCornerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrStyles.RoundedCornerRecyclerView);
        // Attribute index 0 is read as a plain float in dp: 8 at density 2 gives a 16 px radius,
        // and a missing value gives 0, meaning square corners.
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, typedArray.getFloat(0, 0), metrics);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // With CLEAR, every pixel where the mask has alpha is erased from the destination.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clears the will-not-draw flag that view groups carry by default.
        setWillNotDraw(false);
        typedArray.recycle();
    }

    /**
     * Builds an alpha-only mask with full alpha in the four corner areas and zero inside the
     * rounded rectangle.
     */
    private Bitmap createCornerMask(int canvasWidth, int canvasHeight) {
        Bitmap mask = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 1- fill bitmap with full opaque (white)
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);

        // 2- draw rect filled with transparent
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rect = new RectF(0, 0, canvasWidth, canvasHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return mask;
    }

    @Override
    public void draw(Canvas canvas) {
        // Sized from the target canvas and allocated again on each frame.
        Bitmap offScreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offScreenCanvas = new Canvas(offScreenBitmap);

        // Call super here which will, in turn, call dispatchDraw, drawChild etc.
        // to let View do the actual drawing.
        super.draw(offScreenCanvas);

        // Built from the first canvas size and reused on later frames.
        if (maskBitmap == null) {
            maskBitmap = createCornerMask(canvas.getWidth(), canvas.getHeight());
        }

        // destroying part of the drawn View
        offScreenCanvas.drawBitmap(maskBitmap, 0, 0, clearPaint);

        canvas.drawBitmap(offScreenBitmap, 0, 0, bitmapPaint);
    }

}
