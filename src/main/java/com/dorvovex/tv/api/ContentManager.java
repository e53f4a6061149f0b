/*
 * Front for account-level content data. Four loaders, built with the same context, config and
 * token provider, serve the subscription, settings, purchase and sport-purchase lists. The
 * remaining methods call the backend repository directly with the current token, and reset
 * invalidates every loader.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.ServiceSettingsLoader;
import com.dorvovex.tv.loaders.SportPurchasesLoader;
import com.dorvovex.tv.loaders.UserServiceLoader;
import com.dorvovex.tv.loaders.VodPurchasesLoader;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.util.FlagSource;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.analytics.model.AnalyticsSettings;
import com.dorvovex.tv.subscription.model.Subscription;
import java.util.List;

public class ContentManager extends BaseService implements FlagSource {

    private UserServiceLoader ratings;
    private VodPurchasesLoader recordings;
    private ServiceSettingsLoader favorites;
    private SportPurchasesLoader history;

    public ContentManager(AppComponent context, ClientConfig client, TokenProvider accountProvider) {
        super(context, client, accountProvider);
        this.ratings = new UserServiceLoader(context, client, accountProvider);
        this.favorites = new ServiceSettingsLoader(context, client, accountProvider);
        this.recordings = new VodPurchasesLoader(context, client, accountProvider);
        this.history = new SportPurchasesLoader(context, client, accountProvider);
    }

    @Override
    public c.a.k<Boolean> observeEnabled() {
        // Emits true only when the settings loader's RecordingRerunDisplay value is exactly
        // "true"; otherwise it emits false.
        return getWatchedStatus().b(new RerunFilter(this));
    }

    public c.a.k<List<AssetDetails>> getHistory(boolean force) {
        // The force flag is passed unchanged to the sport-purchases loader, as it is for the two
        // purchase calls below.
        return history.getSportPurchases(force);
    }

    public c.a.k<List<AssetDetails>> getSortedRecordings(boolean force, String sort) {
        return recordings.loadPurchases(force, sort);
    }

    public c.a.k<List<AssetDetails>> getRecordings(boolean force) {
        return recordings.loadPurchases(force);
    }

    public c.a.k<Subscription> getSubscription() {
        return ratings.getStoredTime();
    }

    public c.a.k<Settings> getWatchedStatus() {
        return favorites.getStoredTime();
    }

    public c.a.k<Void> getDevices() {
        // Each repository call here reads getToken() at call time, so it carries whatever token
        // the provider holds at that moment.
        return context.backendRepository.enableContentAnalytics(getToken());
    }

    public c.a.b_2 removeAccount() {
        return context.backendRepository.registerDrm(getToken());
    }

    public c.a.k<Void> getSubscriptions() {
        return context.backendRepository.disableContentAnalytics(getToken());
    }

    public c.a.k<AnalyticsSettings> getSettings() {
        return context.backendRepository.getSubscriptions(getToken());
    }

    public c.a.k<DeviceUpdate> getAccountInfo() {
        return context.backendRepository.getDrmLicense(getToken());
    }

    public c.a.b_2 fetchWithToken(String deviceId) {
        return context.backendRepository.requestDrmLicense(deviceId, getToken());
    }

    @Override
    public void reset() {
        // Covers all four loaders. Recordings and history go through the public refresh methods,
        // which can also be called on their own.
        ratings.invalidate();
        favorites.invalidate();
        refreshRecordings();
        refreshHistory();
    }

    public void refreshRecordings() {
        recordings.invalidate();
    }

    public void refreshHistory() {
        history.invalidate();
    }
}
