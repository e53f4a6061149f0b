/*
 * Contract the search screen calls to run queries, load suggestions, read and remove past
 * searches, build the language filter label and release pending loads, on top of ChannelActions.
 */
package com.dorvovex.tv.search;

import android.content.Context;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.feature.base.launch.ChannelActions;

import java.util.List;

public interface SearchPresenter extends ChannelActions {
    String getLanguageLabel(Context context);

    void removeHistoryItem(SuggestItem searchTerm1);

    void search(String newText, boolean submitted);

    void loadSuggestions(String term);

    String getQuery();

    void dispose();

    List<SuggestItem> getLastSearches();
}
