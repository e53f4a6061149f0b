/*
 * Declares every backend call as an interface method whose path string starts with {baseUrl}, so
 * the caller supplies the host part on each call. Each method also takes the session token as its
 * Authorization string. BackendRepositoryImpl gets an instance through
 * ApiClient.getInstance().getRetrofit().a(BackendApi.class) and passes one of several endpoint
 * URLs from AppConfig. Several paths are reached by more than one method, such as bookmarks,
 * ContentAnalytics, ottdrm, service and purchases. Those methods are told apart by their
 * annotation or their declared result type, not by the path.
 */
package com.dorvovex.tv.backend;

import c.a.k;

import g.b.e_2;
import g.b.h;
import g.b.l;
import g.b.m;
import g.b.p;

import com.dorvovex.tv.analytics.model.AnalyticsSettings;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.bookmark.model.Bookmark;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.bookmark.model.BookmarkList;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.bouquet.model.BouquetEntity;
import com.dorvovex.tv.device.model.DeviceChange;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.items.TypedItems;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.subscription.model.Subscription;

import java.util.List;

/**
 * Parameter order is not uniform: addLineup takes authorization before its body, while addBookmark
 * and postDeviceChange take the body before authorization, so each call must match its own
 * signature.
 */
interface BackendApi {

    /**
     * Shared by requestDrmLicense, which posts DeviceChange.createChange(deviceId), and
     * registerDrm, which posts DeviceChange.createAdd(). getDrmLicense reads the same path under a
     * different annotation.
     */
    @m("{baseUrl}protection/ottdrm")
    c.a.b_2 postDeviceChange(@p(encoded = true, value = "baseUrl") String baseUrl,
                                        @g.b.a_2 DeviceChange deviceChange,
                                        @h("Authorization") String authorization);

    @m("{baseUrl}bookmarks")
    k<BookmarkEntry> addBookmark(@p(encoded = true, value = "baseUrl") String baseUrl,
                                       @g.b.a_2 Bookmark data,
                                       @h("Authorization") String authorization);

    @m("{baseUrl}lineups")
    k<Bouquet> addLineup(@p(encoded = true, value = "baseUrl") String baseUrl,
                                     @h("Authorization") String authorization,
                                     @g.b.a_2 BouquetEntity data);

    /**
     * The id parameter matches the {id} placeholder after bookmarks/. The repository picks baseUrl
     * here by the same type test as for addBookmark and getBookmarks.
     */
    @g.b.b_2("{baseUrl}bookmarks/{id}")
    k<g.p<Void>> deleteBookmark(@p(encoded = true, value = "baseUrl") String baseUrl,
                                                   @p(encoded = true, value = "id") String id,
                                                   @h("Authorization") String authorization);

    @e_2("{baseUrl}channels")
    k<List<Channel>> getChannels(@p(encoded = true, value = "baseUrl") String baseUrl,
                                                    @h("Authorization") String authorization);

    @m("{baseUrl}tv/subscriptions/ContentAnalytics")
    k<Void> enableContentAnalytics(@p(encoded = true, value = "baseUrl") String baseUrl,
                                                     @h("Authorization") String authorization);

    @g.b.b_2("{baseUrl}tv/subscriptions/ContentAnalytics")
    k<Void> disableContentAnalytics(@p(encoded = true, value = "baseUrl") String baseUrl,
                                         @h("Authorization") String authorization);

    /**
     * getServiceInfo and getServiceSettings use the same path and annotation and differ only in
     * the declared result type. The repository also gives them different base URLs: the portfolio
     * URL and the portfolio settings URL.
     */
    @e_2("{baseUrl}service")
    k<Subscription> getServiceInfo(@p(encoded = true, value = "baseUrl") String baseUrl,
                                                 @h("Authorization") String authorization);

    @e_2("{baseUrl}service")
    k<Settings> getServiceSettings(@p(encoded = true, value = "baseUrl") String baseUrl,
                                             @h("Authorization") String authorization);

    @e_2("{baseUrl}lineups")
    k<List<Bouquet>> getLineups(@p(encoded=true, value="baseUrl")String baseUrl,
                                                   @h("Authorization") String authorization);

    /**
     * tv/subscriptions is the parent of the ContentAnalytics path, and this call declares an
     * AnalyticsSettings result.
     */
    @e_2("{baseUrl}tv/subscriptions")
    k<AnalyticsSettings> getSubscriptions(@p(encoded = true, value = "baseUrl") String baseUrl,
                                                  @h("Authorization") String authorization);

    @e_2("{baseUrl}bookmarks")
    k<BookmarkList> getBookmarks(@p(encoded = true, value = "baseUrl") String baseUrl,
                                     @h("Authorization") String authorization);

    /**
     * listPurchases and getPurchases are declared identically. The repository calls listPurchases
     * on the VOD URL and getPurchases on the recording URL.
     */
    @e_2("{baseUrl}purchases")
    k<List<AssetDetails>> listPurchases(@p(encoded=true, value="baseUrl")String baseUrl,
                                        @h("Authorization") String authorization);

    @l("{baseUrl}channels/ReplayTV")
    k<g.p<Void>> putReplayTvChannels(@p(encoded = true, value = "baseUrl") String baseUrl,
                                   @g.b.a_2 TypedItems data,
                                   @h("Authorization") String authorization);

    @e_2("{baseUrl}purchases")
    k<List<AssetDetails>> getPurchases(@p(encoded = true, value = "baseUrl") String baseUrl,
                                             @h("Authorization") String authorization);

    @e_2("{baseUrl}protection/ottdrm")
    k<DeviceUpdate> getDrmLicense(@p(encoded = true, value = "baseUrl") String baseUrl,
                                             @h("Authorization") String authorization);
}
