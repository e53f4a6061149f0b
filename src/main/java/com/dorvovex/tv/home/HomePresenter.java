/*
 * Drives the home screen. refresh cancels current work and subscribes to the content manager's
 * subscription stream, wrapped with HomeRepeatFunction. Each value then reaches
 * HomeRefreshObserver, which either reloads all rows or keeps the current ones. Loading combines
 * three service streams through HomeBannersCombiner into row presenters that HomeBannersObserver
 * stores and shows. Every subscription handle goes into disposables, so dispose can cancel them
 * together with each row presenter.
 */
package com.dorvovex.tv.home;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeController {
    private boolean lastOttEnabled;
    private String lastUserId;
    private String lastProfileId;
    /**
     * Log tag used by HomeBannersObserver when loading fails.
     */
    static final String TAG = "com.dorvovex.tv.c.c.k";

    HomeView view;
    DisposableList disposables;
    List<BannerPresenter> banners;

    HomePresenter(HomeView view) {
        this.view = view;
        disposables = new DisposableList();
        banners = new ArrayList<>();
    }

    /**
     * Returns true only when rows exist, the home service is ready, the personal recommendation
     * flag is unchanged, the default language equals lastUserId, and the lineup id equals
     * lastProfileId, with both null counting as equal. Any other outcome records the current
     * values and resets the home service. For example, the first call returns false because
     * lastUserId is null. A later call with unchanged settings and loaded rows returns true.
     */
    final boolean isCacheValid() {
        if (banners != null && !banners.isEmpty() && ServiceLocator.homeService.isReady() && lastOttEnabled == AppPreferences.getInstance().isPersonalRecommendation()) {
            if (lastUserId != null && lastUserId.equals(LanguageUtils.getDefaultLanguage())) {
                if ((lastProfileId == null || lastProfileId.equals(AppPreferences.getInstance().getSelectedLineupId()))
                        && (lastProfileId != null || AppPreferences.getInstance().getSelectedLineupId() == null)) {
                    return true;
                }
            }
        }

        lastUserId = LanguageUtils.getDefaultLanguage();
        lastProfileId = AppPreferences.getInstance().getSelectedLineupId();
        lastOttEnabled = AppPreferences.getInstance().isPersonalRecommendation();
        ServiceLocator.homeService.reset();
        return false;
    }

    final void loadBanners() {
        // Placeholders go up before the combined streams are subscribed, so the list is not blank
        // while loading.
        view.showPlaceholders();
        c.a.k.a(ServiceLocator.homeService.getRecentTitles(), ServiceLocator.accountService.fetchDeviceMap(), ServiceLocator.channelManager.getChannelMap(), new HomeBannersCombiner(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new HomeBannersObserver(this));
    }

    final void resumeBanners() {
        // Used on the valid-cache path. Calls stop() on every row presenter and keeps the list as
        // it is.
        for (BannerPresenter banner : banners) {
            banner.stop();
        }
    }

    @Override
    public void refresh() {
        // Disposing first keeps a second refresh from leaving the previous subscription stream and
        // row presenters running.
        dispose();
        ServiceLocator.contentManager.getSubscription().e(new HomeRepeatFunction(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new HomeRefreshObserver(this));
    }

    @Override
    public void dispose() {
        disposables.disposeAll();
        // Guards the loop against a null list, since the banners field is assigned from outside
        // the class.
        if (banners != null && !banners.isEmpty()) {
            for (BannerPresenter banner : banners) {
                banner.dispose();
            }
        }
    }
}
