/*
 * Pulls the suggestion item list out of a suggest response for ChannelService.fetchChannels, which
 * passes itself in as owner.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.d.d.search.model.SuggestResponse;

import java.util.List;

class RecordingListMapper implements c.a.d.j<SuggestResponse, List<SuggestItem>> {

    final ChannelService owner;

    RecordingListMapper(ChannelService channelService) {
        this.owner = channelService;
    }

    @Override
    public List<SuggestItem> apply(SuggestResponse suggestResponse) throws Exception {
        return suggestResponse.getItems();
    }
}
