/*
 * Unwraps a grouped search response into its integer-keyed map of section lists for
 * ChannelService.fetchMappedChannels.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.d.d.search.model.GroupedSearchResponse;

import java.util.LinkedHashMap;
import java.util.List;

class GroupedProgramMapper implements c.a.d.j<GroupedSearchResponse, LinkedHashMap<Integer, List<Section>>> {

    final ChannelService owner;

    GroupedProgramMapper(ChannelService channelService) {
        this.owner = channelService;
    }

    @Override
    public LinkedHashMap<Integer, List<Section>> apply(GroupedSearchResponse groupedSearchResponse) throws Exception {
        // Returns the response's own map, keeping whatever insertion order the response built.
        return groupedSearchResponse.getGroups();
    }
}
