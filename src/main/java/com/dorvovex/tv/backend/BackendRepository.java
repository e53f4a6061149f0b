/*
 * Lists the backend operations the app performs with a session token, and BackendRepositoryImpl
 * maps each one to a BackendApi call on an endpoint URL taken from AppConfig. The bookmark methods
 * take a type int that chooses between two endpoints.
 */
package com.dorvovex.tv.backend;

import c.a.k;

import g.p;

import com.dorvovex.tv.analytics.model.AnalyticsSettings;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.bouquet.model.BouquetEntity;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.subscription.model.Subscription;

import java.util.List;

public interface BackendRepository {

    c.a.b_2 requestDrmLicense(String deviceId, String authorization);

    /**
     * In the implementation, type 1 reads the recording endpoint and any other value reads the
     * portfolio TV endpoint. deleteBookmark and addBookmark follow the same rule.
     */
    k<List<BookmarkEntry>> getBookmarks(final int type, String authorization);

    k<Settings> getServiceSettings(String authorization);

    k<p<Void>> deleteBookmark(String id, int type, String authorization);

    /**
     * The implementation passes the third and fourth arguments to Bookmark as its second and third
     * constructor arguments, whatever they are called here.
     */
    k<BookmarkEntry> addBookmark(String streamId, int type, final String name, String position, String authorization);

    k<Bouquet> addLineup(String authorization, BouquetEntity entity);

    k<List<Channel>> getChannels(String authorization, boolean fromCache);

    /**
     * In one request, subscribe true marks all given channelIds Subscribe and false marks them
     * Unsubscribe.
     */
    k<p<Void>> updateSubscriptions(String authorization, Integer[] channelIds, boolean subscribe);

    k<Subscription> getServiceInfo(String authorization);

    k<List<Bouquet>> getLineups(String authorization, boolean fromCache);

    k<AnalyticsSettings> getSubscriptions(String authorization);

    k<List<Channel>> getChannelList(String authorization, boolean fromCache);

    k<List<AssetDetails>> getPurchases(String authorization);

    k<Void> enableContentAnalytics(String authorization);

    k<Void> disableContentAnalytics(String authorization);

    k<DeviceUpdate> getDrmLicense(String authorization);

    /**
     * The implementation sends this string as the authorization value.
     */
    c.a.b_2 registerDrm(String token);

    k<List<AssetDetails>> getPurchaseHistory(String authorization);
}
