/*
 * Narrows a SectionList to the sections that HomeService.loadRecommendations passes on, keeping
 * their original order.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.layout.api.model.SectionList;

import java.util.ArrayList;
import java.util.List;

class ItemTypeFilter implements j<SectionList, List<Section>> {

    final HomeService owner;

    ItemTypeFilter(HomeService homeService) {
        owner = homeService;
    }

    // Keeps only the sections whose getTotalCount() is 13.
    @Override
    public List<Section> apply(SectionList sectionList) throws Exception {
        List<Section> filtered = new ArrayList<>();
        // A null list yields an empty result rather than an error, but getItems() itself must be
        // non-null.
        if (sectionList != null) {
            List<Section> sections = sectionList.getItems();
            for (Section section : sections) {
                // For sections with counts 13, 4 and 13, the result holds the first and third
                // sections.
                if (section.getTotalCount() == 13) {
                    filtered.add(section);
                }
            }
        }
        return filtered;
    }
}
