package com.dorvovex.tv.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.feature.navigation.NavigationBarController;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener class dedicated to perform the animations on scrolling in series detail toolbar.
 */
public class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Optional view moved together with the cover image.
     */
    private View extraView;
    /**
     * Toolbar view of series detail.
     */
    private View toolbarView;
    /**
     * Back button which is tinted while scrolling.
     */
    private ImageView overlayView;
    /**
     * Content image of the series detail.
     */
    private ImageView coverImage;
    /**
     * Context of the application/activity.
     */
    private Context context;
    /**
     * List of all the item height accumulated.
     */
    private List<Float> itemHeights = new ArrayList<>();
    /**
     * Defines the header offset values for detail view.
     */
    private float headerOffset = 0;
    /**
     * Vertical scroll distance accumulated since the navigation bar was last toggled.
     */
    private int scrollOffset;
    /**
     * Title text view field of the detail toolbar.
     */
    private TextView titleView;

    public ToolbarScrollListener(Context context, ImageView backButton, ImageView coverImage, View toolbarView,
            TextView textTitle, View body) {
        this.context = context;
        this.overlayView = backButton;
        this.coverImage = coverImage;
        this.toolbarView = toolbarView;
        this.titleView = textTitle;
        this.extraView = body;
    }

    /**
     * Computes the offset values of the recycler view items for detail view.
     *
     * @param recyclerView  recycler view instance of the UI parent container.
     * @return              complete scroll offset of the recycler view.
     */
    private float computeScrollOffset(final RecyclerView recyclerView) {
        final int currentItemPosition;
        currentItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).H();
        final RecyclerView.ViewHolder rvItem = recyclerView.c(currentItemPosition);

        final float currentItemStart;
        currentItemStart = rvItem.itemView.getY();
        final float safeScale;
        safeScale = recyclerView.getPaddingTop() - currentItemStart;

        // Heights are cached only for items that have been at the top. Positions never visited
        // have no entry.
        if (itemHeights.size() > currentItemPosition) {
            itemHeights.set(currentItemPosition, (float)rvItem.itemView.getHeight());
        } else {
            itemHeights.add((float)rvItem.itemView.getHeight());
        }

        if (currentItemPosition == 0) {
            return safeScale;
        }

        //  Adding height of the items above, together with the position of the current item, we get the complete scroll offset
        headerOffset = safeScale;

        final int nLoops;
        // The loop is clamped to the cache size so that get() stays in range when fewer heights
        // are cached than the position.
        if (itemHeights.size() < currentItemPosition) {
            nLoops = itemHeights.size();
        } else {
            nLoops = currentItemPosition;
        }

        for (int i = 0; i < nLoops; i++) {
            headerOffset += itemHeights.get(i);
        }

        return headerOffset;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final float scrollOffset;
        scrollOffset = computeScrollOffset(recyclerView);

        final float safeScrollOffset;
        // Negative offsets are clamped to zero so that the fades and translations never go beyond
        // their resting state.
        if (scrollOffset < 0) {
            safeScrollOffset = 0;
        } else {
            safeScrollOffset = scrollOffset;
        }
        // The fade distance is the top padding minus the toolbar's own height.
        float toolbarHeight = recyclerView.getPaddingTop() - context.getResources().getDimension(R.dimen.detail_toolbar_height);

        if (safeScrollOffset <= 0) {
            toolbarView.setAlpha(0);
            titleView.setAlpha(0);
        } else if (safeScrollOffset > toolbarHeight) {
            toolbarView.setAlpha(1);
            titleView.setAlpha(1);
        } else {
            // Alpha grows linearly. With a fade distance of 400 px and an offset of 100 px, both
            // views are at 0.25.
            toolbarView.setAlpha(safeScrollOffset / toolbarHeight);
            titleView.setAlpha(safeScrollOffset / toolbarHeight);
        }

        // dy is accumulated until it exceeds a third of the navigation bar height. Then the bar is
        // toggled and the sum is reset.
        if (this.scrollOffset == 0) {
            this.scrollOffset = dy;
        } else {
            this.scrollOffset += dy;
        }

        final View lastView;
        lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        final int diff;
        diff = (lastView.getBottom() - (recyclerView.getHeight() + dy));

        final int navigationHeight;
        navigationHeight = NavigationBarController.getInstance().getBarHeight();
        int absScrollOffset = Math.abs(this.scrollOffset);
        if (absScrollOffset > navigationHeight / 3) {

            // Scrolling down, or reaching the list end (diff 0), hides the bar, but only while
            // more than a third of its height of content is left below the screen.
            if (this.scrollOffset > 0 || diff == 0) {
                if (lastView.getBottom() - recyclerView.getHeight() > (navigationHeight / 3)) {
                    NavigationBarController.getInstance().hideNavigationBar();
                }
            } else {
                NavigationBarController.getInstance().showNavigationBar();
            }

            this.scrollOffset = 0;
        }

        // The cover and the optional body move at half the scroll speed.
        coverImage.setTranslationY((0 - safeScrollOffset) / 2);
        if (extraView != null) {
            extraView.setTranslationY((0 - safeScrollOffset) / 2);
        }
        // The divisor is pixels per alpha step. A fade distance of 510 gives 2, and an offset of
        // 100 gives alpha 50.
        int alpha = Math.round(safeScrollOffset / Math.round(toolbarHeight / 255));
        if (alpha >= 255) {
            overlayView.setColorFilter(Color.argb(255, 23, 129, 227));
        } else if (alpha > 0) {
            overlayView.setColorFilter(Color.argb(alpha, 23, 129, 227));
        } else {
            overlayView.setColorFilter(Color.argb(0, 23, 129, 227));
        }

        //Fade out effect for the cover image:
        int coverImageHeight = coverImage.getHeight();
        float coverImageAlpha;

        // Avoid divide by zero errors:
        if (coverImageHeight > 0) {

            // Calculate the alpha based on the current scroll offset:
            coverImageAlpha = 1.0f - (safeScrollOffset / ((float) coverImageHeight));

            // Make sure the alpha is in the [0,1] interval:
            if (safeScrollOffset > coverImage.getHeight()) {
                coverImageAlpha = 0;
            }
            coverImage.setAlpha(coverImageAlpha);
        }
    }
}
