/*
 * Sizes a SurfaceView to the largest box that fits the parent's measure spec while keeping the
 * aspect ratio of a size passed to setVideoSize. toggleSizeLock switches between that fitted mode
 * and plain SurfaceView measuring. Locking parks the current size in the locked fields and clears
 * the video size to -1. While locked, new sizes are only parked, and they are restored on unlock.
 * Every size change calls requestLayout so onMeasure runs again.
 */
package com.dorvovex.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AspectRatioSurfaceView extends SurfaceView {
    /**
     * A value of 0 or less in either dimension makes onMeasure fall back to the parent's spec.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;

    private boolean sizeLocked = false;
    private int lockedWidth = -1;
    private int lockedHeight = -1;

    public AspectRatioSurfaceView(Context context) {
        super(context);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sizeLocked = false;
    }

    public void toggleSizeLock() {
        if (sizeLocked) {
            sizeLocked = false;
            setVideoSize(lockedWidth, lockedHeight);
        } else {
            // setVideoSize runs before sizeLocked becomes true, so the -1 values land in the
            // active fields rather than in the parked ones.
            lockedWidth = videoWidth;
            lockedHeight = videoHeight;
            setVideoSize(-1, -1);
            sizeLocked = true;
        }
    }

    public void setVideoSize(int width, int height) {
        if (!sizeLocked) {
            videoWidth = width;
            videoHeight = height;
        } else {
            lockedWidth = width;
            lockedHeight = height;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int finalWidth = widthSize;
            int finalHeight = heightSize;

            // Example: in 1920x1080 of space, a 640x480 video gives tempHeight 1440, which exceeds
            // 1080, so the width becomes 1080*640/480 = 1440 at full height. A 1920x800 video
            // gives 800 and keeps the full width.
            int tempHeight = (widthSize * videoHeight) / videoWidth;
            if (tempHeight > heightSize) {
                finalWidth = heightSize * videoWidth / videoHeight;
            } else {
                finalHeight = tempHeight;
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
