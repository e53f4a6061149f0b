/*
 * Loads the bouquet banner section. fetch gathers the top items of channels filtered by the
 * model's bouquet type, a personalised page built from the current time window's channels, the
 * channel map, the subscription and an account-service map, and hands them to BannerCombiner;
 * BannerObserver receives the result. Personalised loading depends on two stored preferences. stop
 * uses the current items' end times to choose between a full reload and fetchBannerItems.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import android.util.SparseArray;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentDetailPage;
import com.dorvovex.tv.schedule.model.ChannelWindow;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.home.banner.BannerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import c.a.a.b.b_2;
import c.a.i.a_2;
import c.a.k;

class BouquetBannerLoader extends BaseBannerSection {

    BouquetBannerLoader(BannerModel data) {
        super(data);
    }

    // Takes the pipe-separated ids after the last '=' of a bouquet parameter
    List<String> parseBouquetIds(String param) {
        List<String> bouquetIds = new ArrayList<>();
        if (!StringUtils.isNullOrBlank(param) && param.toLowerCase().contains("Bouquets".toLowerCase())) {
            // Without an '=', lastIndexOf returns -1 and the +1 turns it into 0, so the whole
            // parameter is split. For example, "Bouquets=12|40" gives ["12", "40"] in a fixed-size
            // list.
            int lastEq = param.lastIndexOf("=") + 1;
            bouquetIds = Arrays.asList(param.substring(lastEq).split("\\|"));
        }
        return bouquetIds;
    }

    List<Channel> resolveBouquets(List<String> bouquetIds, SparseArray<Channel> channels) {
        List<Channel> chanList = new ArrayList<>();
        if (!bouquetIds.isEmpty()) {
            for (String s : bouquetIds) {
                // Each id must parse as an int, or NumberFormatException is thrown.
                // SparseArray.get returns null for an unknown key, so the list can hold nulls.
                chanList.add(channels.get(Integer.parseInt(s)));
            }
        }
        return chanList;
    }

    // Falls back to all channels when nothing matches
    List<Channel> filterByIds(List<Channel> channels, List<String> bouquetIds) {
        if (bouquetIds.size() == 0) {
            return channels;
        } else {
            List<Channel> filtered = new ArrayList<>();
            for (Channel channel : channels) {
                for (String s : channel.getBouquets()) {
                    if (bouquetIds.contains(s)) {
                        filtered.add(channel);
                        break;
                    }
                }
            }
            return filtered.size() > 0 ? filtered : channels;
        }
    }

    // Channel ids of the first window that covers the current hour
    final List<String> currentBouquetIds(List<ChannelWindow> qualifyingWindows) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(DateUtils.today());
        List<String> bouquetIds = new ArrayList<>();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        for (ChannelWindow window : qualifyingWindows) {
            int from = window.getFromHourUtc();
            int to = window.getToHourUtc();
            // Both bounds are inclusive, so at hour 14 a 12–14 window matches. The window's own
            // list is returned, and an empty list means no window covers the hour.
            if (from <= hours && to >= hours) {
                bouquetIds = window.getChannelIds();
                break;
            }
        }
        return bouquetIds;
    }

    final k<ContentDetailPage> loadBouquetBanners() {
        // Only the first filter's identifier is searched, so at least one filter is required;
        // loadBanners checks this before calling. BouquetBiFunction turns the search result and
        // channel map into channels, and ListLoadFunction turns those into top items.
        return k.a(ServiceLocator.searchManager.search(getData().getFilters().get(0).getIdentifier()),
                ServiceLocator.channelManager.getChannelMap(),
                new BouquetBiFunction(this))
                .a(new ListLoadFunction(this));
    }

    private k<ContentDetailPage> loadBanners() {
        if (!getData().getFilters().isEmpty()) {
            // A non-positive last-update time means the analytics setting is fetched first and
            // RefreshFunction decides; otherwise the stored personal-recommendation flag decides.
            // Every other case gives an empty page.
            if (AppPreferences.getInstance().getContentAnalyticsLastUpdate() <= 0) {
                return ServiceLocator.contentManager.getSettings().a(new RefreshFunction(this));
            } else if (AppPreferences.getInstance().isPersonalRecommendation()) {
                return loadBouquetBanners();
            }
        }
        return k.b(new ContentDetailPage());
    }

    @Override
    public void stop() {
        if (getData() != null) {
            if (getData().getItems() == null || getData().getItems().isEmpty()) {
                load();
                return;
            } else {
                for (Broadcast item : getData().getItems()) {
                    // Any item whose end time has passed forces a full load; fetchBannerItems runs
                    // only when every item is still running.
                    if (DateUtils.currentTimeMillis() >= item.getEndMillis()) {
                        load();
                        return;
                    }
                }
            }
            fetchBannerItems();
        }
    }

    @Override
    void fetch() {
        if (getData() == null) { return;}

        getData().setPosition(1);

        k.a(ServiceLocator.channelManager.getChannels(true)
                        .a(new BouquetFilterFunction(this)),
                loadBanners(),
                ServiceLocator.channelManager.getChannelMap(),
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.accountService.fetchDeviceMap(),
                new BannerCombiner(this))
                .a(b_2.a())
                .b(a_2.b())
                .a(new BannerObserver(this));
    }

}
