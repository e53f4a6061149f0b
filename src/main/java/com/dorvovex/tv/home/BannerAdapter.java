/*
 * Drives the rows of the home list, where each row position maps to one BannerPresenter in
 * banners, and that presenter is bound to the view holder shown at that position. The list is
 * replaced only by a non-empty setBanners call. The click listener is applied when a holder is
 * created, and the theme is applied each time a holder is bound, so both should be set before rows
 * appear.
 */
package com.dorvovex.tv.home;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;
import com.dorvovex.tv.feature.home.banner.BannerViewHolder;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.a_2<BannerViewHolder> {

    /**
     * Package-private so BannerScrollListener can read it directly to find the presenter behind a
     * scrolled row.
     */
    List<BannerPresenter> banners = new ArrayList<>();
    private ClickListenerFactory itemClickListener;
    private String theme;

    /**
     * A reused holder may still belong to a presenter from an earlier position, so each presenter
     * whose current view is this holder first gets bind(null, 0) before the holder serves a new
     * position.
     */
    private void unbindBanner(BannerViewHolder viewHolder) {
        for (BannerPresenter presenter : banners) {
            if (presenter.getView() != null && presenter.getView() == viewHolder) {
                presenter.bind(null, 0);
            }
        }
    }

    @Override
    public int a() {
        return banners.size();
    }

    @Override

    public void b(BannerViewHolder holder, final int position) {
        unbindBanner(holder);
        // The id passed to bind comes from the presenter's own getPosition(), not from the adapter
        // position argument.
        int bannerId = banners.get(position).getPosition();
        banners.get(position).bind(holder, bannerId);
        holder.getBannerView().a(new BannerScrollListener(this, holder));

        //set title color
        if (!StringUtils.isNullOrBlank(theme)) {
            // Only a theme equal to "dark" in any letter case gives white, and any other non-blank
            // theme gives gray_33 resolved against the title's context. A null or blank theme
            // leaves the title color unchanged. The variable holds a resolved color value, not a
            // resource id.
            int colorResId = theme.equalsIgnoreCase("dark") ? Color.WHITE : a.b.h.a.a_2.a(holder.getTitleView().getContext(), R.color.gray_33);
            holder.getTitleView().setTextColor(colorResId);
        }
    }

    public void setItemClickListener2(ClickListenerFactory itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBanners(List<BannerPresenter> banners) {
        // An empty list is ignored, so rows already shown, such as placeholders, stay on screen. A
        // non-empty list is kept by reference, so later changes to it by the caller show through
        // here.
        if (banners.size() > 0) {
            this.banners = banners;
            c();
        }
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public BannerViewHolder b(ViewGroup parent, int viewType) {
        // The listener is read at creation time, so a later setItemClickListener2 call does not
        // reach holders that already exist.
        BannerViewHolder viewHolder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
        viewHolder.getBannerView().setItemClickListener(itemClickListener);
        return viewHolder;
    }

    public boolean isEmpty(){
        return banners.isEmpty();
    }
}
