/*
 * Implements BackendRepository by choosing an endpoint URL from AppConfig for each operation and
 * delegating to one BackendApi instance. Bookmark operations use the recording URL when type is 1
 * and the portfolio TV URL otherwise. Service, subscription, analytics and DRM calls use the
 * portfolio URL, while radio, VOD and settings calls use their own URLs. Five methods answer
 * through k.b without any request when the endpoint config or the authorization is null. The rest
 * dereference getEndpointConfig() directly, so a null config throws NullPointerException at call
 * time.
 */
package com.dorvovex.tv.backend;

import c.a.k;

import com.dorvovex.tv.analytics.model.AnalyticsSettings;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.bookmark.model.Bookmark;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.bookmark.model.BookmarkList;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.bouquet.model.BouquetEntity;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.device.model.DeviceChange;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.items.TypedItems;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.subscription.model.Subscription;

import g.p;

import java.util.List;

/**
 * Picks the base URL for each BackendApi call from config.getEndpointConfig(), which is read fresh on
 * every call.
 */
public class BackendRepositoryImpl implements BackendRepository {

    /**
     * Created once in the constructor and used by every method; only the base URL argument changes
     * from call to call.
     */
    private final BackendApi api;

    private final AppConfig config;

    private final ClientConfig networkMonitor;

    public BackendRepositoryImpl(AppConfig config, ClientConfig networkMonitor) {
        this.config = config;
        this.networkMonitor = networkMonitor;
        this.api = ApiClient.getInstance().getRetrofit().a(BackendApi.class);
    }

    @Override
    public c.a.b_2 requestDrmLicense(String deviceId, String authorization) {
        // registerDrm posts DeviceChange.createAdd() to the same portfolio path, so the two
        // methods differ only in the body they build.
        DeviceChange change = DeviceChange.createChange(deviceId);
        return this.api.postDeviceChange(this.config.getEndpointConfig().getPortfolioUrl(), change, authorization);
    }

    @Override
    public k<List<BookmarkEntry>> getBookmarks(final int type, String authorization) {
        k<BookmarkList> result;
        // Only type 1 selects the recording URL; 0, 2 or any other value falls through to the
        // portfolio TV URL.
        if(type == 1) {
            result = this.api.getBookmarks(config.getEndpointConfig().getRecordingUrl(), authorization);
        } else {
            result = this.api.getBookmarks(config.getEndpointConfig().getPortfolioTvUrl(), authorization);
        }
        // The response passes through result.b with a BookmarkListMapper, whose apply returns
        // bookmarkList.getItems(), which gives the declared List<BookmarkEntry> type.
        return result.b(new BookmarkListMapper(this));
    }

    @Override
    public k<Settings> getServiceSettings(String authorization) {
        // With no endpoints or no session token this answers with a new empty Settings and makes no
        // api call, so the authorization is not used.
        if(this.config.getEndpointConfig() == null || authorization == null) {
            return k.b(new Settings());
        }
        return this.api.getServiceSettings(this.config.getEndpointConfig().getPortfolioSettingsUrl(), authorization);
    }

    @Override
    public k<p<Void>> deleteBookmark(String id, int type, String authorization) {
        String api;
        // Same type rule as getBookmarks, so a bookmark must be deleted with the type it was added
        // under to reach the same base URL.
        if(type == 1) {
            api = this.config.getEndpointConfig().getRecordingUrl();
        } else {
            api = this.config.getEndpointConfig().getPortfolioTvUrl();
        }
        return this.api.deleteBookmark(api, id, authorization);
    }

    @Override
    public k<BookmarkEntry> addBookmark(String streamId, int type, final String position, String time, String authorization) {
        String api;
        if(type == 1) {
            api = this.config.getEndpointConfig().getRecordingUrl();
        } else {
            api = this.config.getEndpointConfig().getPortfolioTvUrl();
        }
        // Arguments go to Bookmark in call order: streamId, then the third parameter, then the
        // fourth. The interface names these two name and position.
        return this.api.addBookmark(api, new Bookmark(streamId, position, time), authorization);
    }

    @Override
    public k<Bouquet> addLineup(String authorization, BouquetEntity entity) {
        return this.api.addLineup(this.config.getEndpointConfig().getPortfolioTvUrl(), authorization, entity);
    }

    @Override
    public k<List<Channel>> getChannels(String authorization, boolean fromCache) {
        // Same api method as getChannelList, but getChannelList uses the radio portfolio URL while
        // this one uses the portfolio TV URL.
        return this.api.getChannels(this.config.getEndpointConfig().getPortfolioTvUrl(), authorization);
    }

    @Override
    public k<p<Void>> updateSubscriptions(String authorization, Integer[] channelIds, boolean subscribe) {
        // Example: subscribe=false gives state "Unsubscribe", and TypedItems(channelIds,
        // "Unsubscribe") is sent to channels/ReplayTV.
        String state = !subscribe ? "Unsubscribe" : "Subscribe";
        return this.api.putReplayTvChannels(this.config.getEndpointConfig().getPortfolioTvUrl(), new TypedItems(channelIds, state), authorization);
    }

    @Override
    public k<Subscription> getServiceInfo(String authorization) {
        // Same guard as getServiceSettings, answering with a new empty Subscription instead.
        if(this.config.getEndpointConfig() == null || authorization == null) {
            return k.b(new Subscription());
        }
        return this.api.getServiceInfo(this.config.getEndpointConfig().getPortfolioUrl(), authorization);
    }

    @Override
    public k<List<Bouquet>> getLineups(String authorization, boolean fromCache) {
        return this.api.getLineups(this.config.getEndpointConfig().getPortfolioTvUrl(), authorization);
    }

    @Override
    public k<AnalyticsSettings> getSubscriptions(String authorization) {
        // Same guard again, answering with a new empty AnalyticsSettings.
        if(this.config.getEndpointConfig() == null || authorization == null) {
            return k.b(new AnalyticsSettings());
        }
        return this.api.getSubscriptions(this.config.getEndpointConfig().getPortfolioUrl(), authorization);
    }

    /**
     * Same API method as getChannels, but against the radio portfolio URL, so it returns the radio
     * channels (RadioChannelsDataLoader) rather than the TV channel list.
     */
    @Override
    public k<List<Channel>> getChannelList(String authorization, boolean fromCache) {
        return this.api.getChannels(this.config.getEndpointConfig().getPortfolioRadioUrl(), authorization);
    }

    @Override
    public k<List<AssetDetails>> getPurchases(String authorization) {
        // getPurchaseHistory reaches the same purchases path through the identically declared
        // getPurchases, but on the recording URL.
        return this.api.listPurchases(this.config.getEndpointConfig().getPortfolioVodUrl(), authorization);
    }

    @Override
    public k<Void> enableContentAnalytics(String authorization) {
        if(this.config.getEndpointConfig() == null || authorization == null) {
            // Here k.b() gets no argument, whereas getServiceSettings, getServiceInfo and
            // getSubscriptions pass an empty model object.
            return k.b();
        }
        return this.api.enableContentAnalytics(this.config.getEndpointConfig().getPortfolioUrl(), authorization);
    }

    @Override
    public k<Void> disableContentAnalytics(String authorization) {
        if(this.config.getEndpointConfig() == null || authorization == null) {
            return k.b();
        }
        return this.api.disableContentAnalytics(this.config.getEndpointConfig().getPortfolioUrl(), authorization);
    }

    @Override
    public k<DeviceUpdate> getDrmLicense(String authorization) {
        // Reads the ottdrm path that requestDrmLicense and registerDrm post to.
        return this.api.getDrmLicense(this.config.getEndpointConfig().getPortfolioUrl(), authorization);
    }

    @Override
    public c.a.b_2 registerDrm(String authorization) {
        DeviceChange change = DeviceChange.createAdd();
        return this.api.postDeviceChange(this.config.getEndpointConfig().getPortfolioUrl(), change, authorization);
    }

    @Override
    public k<List<AssetDetails>> getPurchaseHistory(String authorization) {
        return this.api.getPurchases(this.config.getEndpointConfig().getRecordingUrl(), authorization);
    }
}
