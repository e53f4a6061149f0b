/*
 * Callbacks that HomePresenter and its observers use to update the home screen.
 */
package com.dorvovex.tv.home;

import com.dorvovex.tv.feature.home.banner.BannerPresenter;

import java.util.List;

public interface HomeView {
    void showPlaceholders();
    void showError();
    void showBanners(List<BannerPresenter> banners);
}
