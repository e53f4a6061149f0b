/*
 * Extracts the section list from a search response for ChannelService.fetchPrograms.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.d.d.search.model.SearchResponse;

import java.util.List;

class ProgramListMapper implements c.a.d.j<SearchResponse, List<Section>> {

    final ChannelService owner;

    ProgramListMapper(ChannelService channelService) {
        this.owner = channelService;
    }

    @Override
    public List<Section> apply(SearchResponse searchResponse) throws Exception {
        // Hands back the response's asset list as it is.
        return searchResponse.getAssets();
    }
}
