/*
 * Zips the filtered content items with two title maps, the channel map and the subscription into
 * DownloadItems. Each item is built from its ContentItem and enriched by ContentMapper with
 * titles, channels and subscription features. Completed items are also marked watched from the
 * stats reporter.
 */
package com.dorvovex.tv.download.list;

import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.filter.model.ContentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function5;

class DownloadsCombiner implements Function5<List<ContentItem>, Map<String, LocalizedTitle>, Map<String, LocalizedTitle>, SparseArray<Channel>, Subscription, List<DownloadItem>> {
    final DownloadPresenterImpl presenter;

    DownloadsCombiner(DownloadPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<DownloadItem> apply(List<ContentItem> contentItems, Map<String, LocalizedTitle> standardTitles, Map<String, LocalizedTitle> episodeTitles, SparseArray<Channel> channels, Subscription subscription) throws Exception {
        List<DownloadItem> results = new ArrayList<>();
        // Merges the second map into the first in place. On a shared key the entry from the second
        // map wins, and the first map passed in is changed.
        standardTitles.putAll(episodeTitles);
        // An empty input list returns an empty result without calling the stats reporter.
        if (contentItems.size() > 0) {
            for (ContentItem contentItem : contentItems) {
                DownloadItem item = new DownloadItem(contentItem);
                ContentMapper.mergeMediaItem(item, contentItem, standardTitles, channels, subscription.getFeatures());

                // completed downloads
                if(item.getDownloadState() == 3) {
                    // Completed downloads take their watched state from the last-used entry; the
                    // status text shows it only for them.
                    item.setWatched(ServiceLocator.statsReporter.findItem(item.getId(), 100).isCompleted());
                }
                results.add(item);
            }
        }

        return results;
    }
}
