/*
 * Turns recording schedules into banner broadcasts. When the banner model has a type, the title
 * map is first narrowed to the genre ids that BannerFetcher parses from it. A schedule is kept
 * only if one of its action-2 events has a genre in that map. Kept schedules are mapped with
 * ContentMapper.fromCollection, sorted latest start first, and passed through
 * BannerFetcher.filterAvailable.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.model.channel.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import c.a.d.e_2;

class BannerListCombiner implements e_2<List<RecordingSchedule>, List<Channel>, Map<String, LocalizedTitle>, List<Broadcast>> {

    final BannerFetcher loader;

    BannerListCombiner(BannerFetcher owner) {
        this.loader = owner;
    }

    @Override
    public List<Broadcast> a(List<RecordingSchedule> recordings, List<Channel> channels,
                                 Map<String, LocalizedTitle> stringLocalizedTitleMap) {
        List<Broadcast> broadcasts = new ArrayList<>();
        List<String> genreIds;
        // Without a type the full map is used, so any genre present in it qualifies.
        Map<String, LocalizedTitle> titleMap = stringLocalizedTitleMap;
        if(loader.getData().getType() != null) {
            genreIds = loader.parseGenreIds(loader.getData().getType());
            titleMap = loader.filterByGenres(stringLocalizedTitleMap, genreIds);
        }

        // Keep schedules having an event of action type 2 whose genre is in the map
        for(RecordingSchedule r : recordings) {
            boolean hasEvent = false;
            boolean isFiltered = false;
            for(BroadcastEvent e : r.getEvents()) {
                if(e.getAction() == 2) {
                    hasEvent = true;
                    if (titleMap.containsKey(e.getGenreId())) {
                        isFiltered = true;
                        break;
                    }
                }
            }
            // A schedule with no action-2 events, or whose action-2 events all miss the map, adds
            // nothing.
            if(hasEvent) {
                if (isFiltered) {
                    broadcasts.add(ContentMapper.fromCollection(r, titleMap, channels));
                }
            }
        }

        Collections.sort(broadcasts, new DescendingTimeComparator2(this));
        return loader.filterAvailable(broadcasts);
    }
}
