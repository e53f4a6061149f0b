/*
 * Screen side of search on top of ChannelView: flattened result sections, last searches, an empty
 * state, and refresh, which runs before each new search.
 */
package com.dorvovex.tv.search;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.feature.base.launch.ChannelView;
import com.dorvovex.tv.home.Broadcast;

import java.util.List;

public interface SearchView extends ChannelView {
    void showSection(List<Broadcast> broadcastList);

    void showLastSearches(List<SuggestItem> lastSearches);

    void refresh();

    void showEmptyState();
}
