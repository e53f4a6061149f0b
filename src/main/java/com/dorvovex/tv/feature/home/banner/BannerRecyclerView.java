/*
 * Horizontal list that owns one BannerAdapter, turns a BannerModel into adapter input, and scrolls
 * to a saved selection when that selection is in range.
 */
package com.dorvovex.tv.feature.home.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.card.SpacingItemDecoration;
import com.dorvovex.tv2.R;

public class BannerRecyclerView extends RecyclerView {

    /**
     * Created in initialize, so every constructor leaves the list with its adapter, spacing
     * decoration and horizontal layout manager in place.
     */
    private BannerAdapter adapter;

    public BannerRecyclerView(Context context) {
        super(context);
        initialize(context);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        adapter = new BannerAdapter();
        setAdapter(adapter);
        a(new SpacingItemDecoration(getContext().getResources()
                .getDimensionPixelSize(R.dimen.banner_item_right_margin)));

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // attached to this list with start gravity
        new b.c.a.a.c_2(Gravity.START).a(this);
    }

    public void showBanner(BannerModel data, int selectedPosition) {

        // The title becomes the adapter slug: null turns into an empty string, spaces become
        // hyphens, and the result is lowercased, so Now On TV yields now-on-tv.
        String title = data.getTitle() != null ? data.getTitle() : "";
        title = title.replace(" ", "-");
        title = title.toLowerCase();

        adapter.setItems(data.getItems(), data.getCount(), title, data.getSectionCode());

        // data.getItems() must be non-null here. The saved position is applied only if it exists
        // among the items and, when count is non-zero, is also below count; e.g. with 10 items,
        // count 6 and position 7, nothing is applied.
        if (data.getItems().size() > selectedPosition
                && (data.getCount() == 0 || data.getCount() > selectedPosition)
                && getLayoutManager() instanceof LinearLayoutManager) {

            ((LinearLayoutManager) getLayoutManager()).f(selectedPosition, 0);
        }
    }

    public void setPlaceholderCount(int count) {

        // Zero or negative counts fall back to the banner_placeholder_size integer resource.
        if (count <= 0) {
            count = getContext().getResources().getInteger(R.integer.banner_placeholder_size);
        }

        adapter.showPlaceholders(count);
    }

    public void setItemClickListener(ClickListenerFactory listener) {
        adapter.setItemClickListener(listener);
    }
}
