/*
 * Combines five inputs (typed search sections, sport sections, two title maps and a channel array)
 * into one map of broadcast lists. It resets presenter.resultsByType, asks the presenter to load
 * each non-empty typed group and then the sport sections, and returns that same presenter map.
 */
package com.dorvovex.tv.search;

import android.util.SparseArray;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.subscription.model.Subscription;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dorvovex.tv.home.Broadcast;

class SearchResultsZipper implements c.a.d.g_2<LinkedHashMap<Integer, List<Section>>, List<Section>, Map<String, LocalizedTitle>, Map<String, LocalizedTitle>, SparseArray<Channel>, LinkedHashMap<Integer, List<Broadcast>>> {

    final SearchPresenterImpl presenter;
    final Subscription subscription;

    SearchResultsZipper(SearchPresenterImpl presenter, Subscription subscription) {
        this.presenter = presenter;
        this.subscription = subscription;
    }

    @Override
    public LinkedHashMap<Integer, List<Broadcast>> a(LinkedHashMap<Integer, List<Section>> results,
                                                        List<Section> sportResults,
                                                        Map<String, LocalizedTitle> images,
                                                        Map<String, LocalizedTitle> sportImages,
                                                        SparseArray<Channel> channels) throws Exception {
        // A fresh LinkedHashMap is created on each call, so results from a previous call are
        // dropped and groups keep the order in which they are added.
        presenter.resultsByType = new LinkedHashMap<>();

        // Merges the sport titles into the first map in place, so every load call below sees one
        // combined lookup, and the caller's map is modified as well.
        images.putAll(sportImages);

        Iterator<Map.Entry<Integer, List<Section>>> entries = results.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, List<Section>> entry = entries.next();
            Integer key = entry.getKey();
            List<Section> values = entry.getValue();
            if (values.size() > 0) {
                // group 18 gets its details loaded separately
                if (key == 18) {
                    presenter.loadDetails(values, images);
                } else {
                    presenter.loadSectionByType(key, values, images, channels, subscription);
                }
            }
        }
        // Sport sections are handled after all typed groups, and only when there is at least one.
        if (sportResults.size() > 0) {
            presenter.loadSection(sportResults, images, channels, subscription);
        }

        // The returned object is the presenter's own map, so entries added later, such as key 18
        // from SportDetailsObserver, appear in it too, as long as resultsByType is not replaced
        // again.
        return presenter.resultsByType;
    }
}
