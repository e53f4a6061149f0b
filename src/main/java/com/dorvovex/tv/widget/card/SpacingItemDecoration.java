/*
 * Adds a fixed gap to the right of each RecyclerView item, using the pixel spacing given at
 * construction.
 */
package com.dorvovex.tv.widget.card;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        // Only the right edge is set, so the last item also gets the gap; the other edges keep
        // what super set.
        outRect.right = spacing;
    }
}
