/*
 * Loads one series for a SeriesDetailView: loadSeries chains five ServiceLocator sources with a
 * SeriesCombiner and ends the chain in a SeriesSubscriber, which shows the filled Show or logs and
 * refreshes the view. The subscriber adds its handle to the shared subscriptions list, and dispose
 * releases every handle collected there.
 */
package com.dorvovex.tv.feature.vod.detail2;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;

public class SeriesPresenter2 implements SeriesPresenter {

    static final String TAG = "com.dorvovex.tv.feature.vod.c.y";
    SeriesDetailView view;
    DisposableList subscriptions;

    SeriesPresenter2(SeriesDetailView view) {
        this.view = view;
        this.subscriptions = new DisposableList();
    }

    @Override
    public void loadSeries(String globalSeriesId) {

        c.a.k.a(
                ServiceLocator.epgService.getBriefItem(globalSeriesId),
                ServiceLocator.channelCacheService.getChannelMap(),
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.contentManager.getRecordings(false),
                ServiceLocator.epgCacheService.getEpgEntries(),
                new SeriesCombiner(this)
        )
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new SeriesSubscriber(this));

    }

    @Override
    public void dispose() {
        subscriptions.disposeAll();
    }
}
