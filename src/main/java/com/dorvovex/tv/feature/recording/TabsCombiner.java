/*
 * Builds the genre tabs for the recordings screen from the schedules that have at least one event.
 * The schedules are kept alongside the tabs, so RecordingTabsObserver receives both in one pair.
 * Tab titles come from two localized title maps through the owner's titleFor. Tab order follows
 * RecordingSizeOptions.getSizeOptions, not the order of the schedules.
 */
package com.dorvovex.tv.feature.recording;

import android.util.Pair;

import c.a.d.e_2;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.widget.customTab.TabItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TabsCombiner implements e_2<Map<String, LocalizedTitle>, Map<String, LocalizedTitle>, List<RecordingSchedule>, Pair<List<TabItem>, List<RecordingSchedule>>> {
    final RecordingPresenter owner;

    TabsCombiner(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Pair<List<TabItem>, List<RecordingSchedule>> a(Map<String, LocalizedTitle> localizedTitleMap,
                                                          Map<String, LocalizedTitle> localizedTitleMap2,
                                                          List<RecordingSchedule> recordingSchedules) throws Exception {
        List<String> genreAbbreviations = new ArrayList<>();
        if (recordingSchedules != null && recordingSchedules.size() > 0) {
            for (RecordingSchedule recordingSchedule : recordingSchedules) {
                if (recordingSchedule.getEvents() != null && recordingSchedule.getEvents().size() > 0) {
                    for(String genre : recordingSchedule.getGenreList() ) {
                        // A genre counts by its first three characters, and only when it is longer
                        // than three. Drama and Dramedy both give Dra, while a three-letter genre
                        // such as Kid is dropped.
                        if (genre.length() > 3) {
                            genre = genre.substring(0, 3);
                        } else {
                            genre = null;
                        }
                        if (genre != null && !genreAbbreviations.contains(genre)) {
                            genreAbbreviations.add(genre);
                        }
                    }
                }
            }
        }
        List<TabItem> tabs = new ArrayList<>();
        // Options without a matching abbreviation get no tab, so when no schedule has events the
        // tab list is empty.
        for (String abbr : RecordingSizeOptions.getSizeOptions()) {
            if (genreAbbreviations.contains(abbr)) {
                tabs.add(new TabItem(abbr, owner.titleFor(localizedTitleMap, abbr),
                        owner.titleFor(localizedTitleMap2, abbr)));
            }
        }
        // The input schedule list is returned as received, including when it is null or empty.
        return new Pair<>(tabs, recordingSchedules);
    }
}
