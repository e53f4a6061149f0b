/*
 * Callbacks that WorldsPresenter and its helpers use to fill the worlds screen; WorldsFragment
 * implements them for the world header, banner title, banners and tabs.
 */
package com.dorvovex.tv.worlds;

import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;

import java.util.List;

public interface WorldsView {
    void showWorld(ScreenResponse response);
    void showBannerTitle(String title);
    void showBanners(List<BannerPresenter> banners);
    void showTabs(List<Section> tabItems);
}
