/*
 * Follows scrolling inside one banner row for a given adapter and holder. It takes the holder's
 * row index from l(), and when dx is non-zero and that row's data reports position 2, it stores
 * the layout manager's G() result as that row presenter's selected position.
 */
package com.dorvovex.tv.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovex.tv.feature.home.banner.BannerViewHolder;

class BannerScrollListener extends RecyclerView.n {
    final BannerAdapter adapter;
    final BannerViewHolder holder;

    BannerScrollListener(BannerAdapter adapter, BannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) holder.getBannerView().getLayoutManager();
        // Without a layout manager there is nothing to read. The cast above also requires the
        // banner view to use a LinearLayoutManager.
        if (layoutManager == null) {
            return;
        }

        int lastVisibleItem = layoutManager.G();
        int position = holder.l();

        // The bounds check keeps a negative index, or an index past a list that setBanners has
        // since replaced, from throwing. The dx check ignores callbacks that report no horizontal
        // movement.
        if (position >= 0 && position < adapter.banners.size() &&
                dx != 0 && adapter.banners.get(position).getData().getPosition() == 2) {
            adapter.banners.get(position).setSelectedPosition(lastVisibleItem);
        }
    }
}
