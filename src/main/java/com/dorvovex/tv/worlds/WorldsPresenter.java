/*
 * Loads the worlds screen's data and pushes it to WorldsView. loadTabs fetches the tab sections.
 * loadWorld stores the world id and watches the user's subscription; each value either rebuilds
 * the banners through loadWorld2 or, when isWorldCached finds nothing changed, stops the current
 * ones. Tab work is held in subscriptions and banner work in bannerSubscriptions, and dispose
 * cancels both.
 */
package com.dorvovex.tv.worlds;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;

import java.util.ArrayList;
import java.util.List;

public class WorldsPresenter implements WorldsPresenterContract {
    static final String TAG = "com.dorvovex.tv.c.o.m";

    WorldsView view;
    DisposableList subscriptions;
    DisposableList bannerSubscriptions;
    List<BannerPresenter> banners;

    private String worldId;

    private String cachedRegion;
    private String cachedAccount;


    private String lastWorldId;

    WorldsPresenter(WorldsView view) {
        this.view = view;
        subscriptions = new DisposableList();
        bannerSubscriptions = new DisposableList();
        banners = new ArrayList<>();
    }

    /**
     * Disposes the current banners first. It then hands the detail, device-map and channel-map
     * sources, together with WorldBannerCombiner, to c.a.k.a; the combiner's three parameters take
     * those values in that order.
     */
    final void loadWorld2(final String worldId) {
        clearBanners();
        c.a.k.a(
                ServiceLocator.detailService.getDetail(worldId),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelManager.getChannelMap(),
                new WorldBannerCombiner(this)
        ).b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new WorldBannersObserver(this));
    }

    // Loaded banners are reused only while world, language and lineup stay the same;
    // otherwise the current state is remembered for the next check.
    final boolean isWorldCached() {
        // This also requires non-empty banners and a ready detail service, and a null recorded
        // lineup matches only a null current one. The first call always returns false because
        // cachedRegion starts null.
        if (!(banners == null || banners.isEmpty() || !ServiceLocator.detailService.isReady() || !worldId.equals(lastWorldId) ||
                cachedRegion == null || !cachedRegion.equals(LanguageUtils.getDefaultLanguage()) ||
                (cachedAccount != null && !cachedAccount.equals(AppPreferences.getInstance().getSelectedLineupId())) ||
                (cachedAccount == null && AppPreferences.getInstance().getSelectedLineupId() != null))) {
            return true;
        }
        cachedRegion = LanguageUtils.getDefaultLanguage();
        cachedAccount = AppPreferences.getInstance().getSelectedLineupId();
        lastWorldId = worldId;
        return false;
    }

    /**
     * Banner streams are cancelled before the presenters are disposed; the list itself stays until
     * WorldBannersObserver replaces it.
     */
    private void clearBanners() {
        bannerSubscriptions.disposeAll();

        if (banners != null && !banners.isEmpty()) {
            for (BannerPresenter banner : banners) {
                banner.dispose();
            }
        }
    }

    /**
     * Used instead of a rebuild when isWorldCached reports no change.
     */
    final void refreshBanners() {
        for (BannerPresenter banner : banners) {
            banner.stop();
        }
    }

    @Override
    public void loadTabs() {
        ServiceLocator.homeService.loadRecommendations()
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new WorldTabsObserver(this));
    }

    @Override
    public void loadWorld(String worldId) {
        this.worldId = worldId;
        ServiceLocator.contentManager
                .getSubscription()
                .e(new RetryAfterMinuteFunction(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new WorldLoadObserver(this, worldId));
    }

    @Override
    public void dispose() {
        subscriptions.disposeAll();
        clearBanners();
    }
}
