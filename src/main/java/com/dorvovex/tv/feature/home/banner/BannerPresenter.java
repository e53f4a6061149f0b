/*
 * Contract for a row's loader: load data, track the selection, bind a BannerView, expose its model
 * and release subscriptions.
 */
package com.dorvovex.tv.feature.home.banner;

public interface BannerPresenter {
    void load();

    void setSelectedPosition(int position);

    void bind(BannerView holder, int adapterPosition);

    BannerView getView();

    BannerModel getData();

    int getPosition();

    void dispose();

    void stop();
}
