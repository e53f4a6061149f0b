/*
 * Binds one home-screen row made of a title text and a BannerRecyclerView. Both are set visible
 * again on each bind, because hide() may have set them gone on a reused holder. Real items are
 * shown only when the model has items and a position above 1; otherwise the row shows placeholders
 * sized by the model's count.
 */
package com.dorvovex.tv.feature.home.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv2.R;

/** Viewholder for a horizontally scrolling list of Broadcast items */

public class BannerViewHolder extends RecyclerView.x implements BannerView {

    private TextView titleView;
    private BannerRecyclerView bannerView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.text_title);
        bannerView = (BannerRecyclerView) itemView.findViewById(R.id.banner_view);
    }

    public BannerRecyclerView getBannerView() {
        return bannerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void bind(BannerModel data, int pos) {

        bannerView.setVisibility(View.VISIBLE);
        getTitleView().setVisibility(View.VISIBLE);

        // Loaders set position to 2 once items are in. A null model or a count of 0 passes 0 on,
        // and setPlaceholderCount turns that into its resource default.
        if (data != null && data.getItems() != null && !data.getItems().isEmpty() && data.getPosition() > 1) {
            getBannerView().showBanner(data, pos);
        } else {
            int items = 0;
            if (data != null) {
                items = data.getCount();
            }
            getBannerView().setPlaceholderCount(items);
        }

        // The title only needs a position above 0, so a row can show its title before its items
        // arrive.
        if (data != null && data.getTitle() != null && data.getPosition() > 0) {
            getTitleView().setText(data.getTitle());
            getTitleView().setCompoundDrawables(null, null, null, null);
        }

        // Section codes containing favourites keep their items but hide the title, overriding the
        // visibility set at the top.
        if (data != null && data.getSectionCode() != null && data.getSectionCode().contains("favourites")) {
            getTitleView().setVisibility(View.GONE);
        }
    }

    @Override
    public void hide() {
        bannerView.setVisibility(View.GONE);
        getTitleView().setVisibility(View.GONE);
    }
}
