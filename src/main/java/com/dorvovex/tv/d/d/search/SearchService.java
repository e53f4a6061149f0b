/*
 * Search operations offered to the rest of the app. Unlike SearchApi, these take no base URL and
 * leave the endpoint lookup to the implementation.
 */
package com.dorvovex.tv.d.d.search;

import c.a.k;

import com.dorvovex.tv.d.d.search.model.GroupedSearchResponse;
import com.dorvovex.tv.d.d.search.model.SearchResponse;
import com.dorvovex.tv.d.d.search.model.SuggestResponse;

import java.util.Map;

public interface SearchService
{
    k<SearchResponse> searchRecordings(String queryString, int maxResults, String boostLang,
                                       boolean isSingleField, String authToken);

    /**
     * SearchServiceImpl passes typesFilter on as the filterLang values of the request.
     */
    k<SuggestResponse> suggest(String query, int maxResults, String[] typesFilter, String boostLang);

    /**
     * typesFilter becomes filterLangs and modifiers becomes the extra map in
     * SearchApi.searchGroups.
     */
    k<GroupedSearchResponse> searchGroups(String queryString, int maxResults, String[] typesFilter,
                                                   String boostLang, boolean isSingleField, Map<String, String> modifiers);
}
