/*
 * Wraps SearchApi so callers never supply a host. Each method reads the discovery URL from the
 * AppConfig session on every call. When there is no endpoint config, or StringUtils.isNullOrBlank
 * accepts the URL, it returns k.b of a new response instead of calling the API. Otherwise the
 * arguments pass through unchanged, with typesFilter becoming filterLangs and modifiers the extra
 * map.
 */
package com.dorvovex.tv.d.d.search;

import com.dorvovex.tv.util.StringUtils;
import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.d.d.search.model.GroupedSearchResponse;
import com.dorvovex.tv.d.d.search.model.SearchResponse;
import com.dorvovex.tv.d.d.search.model.SuggestResponse;
import com.dorvovex.tv.http.ApiClient;

import java.util.Map;

/**
 * Search implementation
 *
 * @see SearchService
 */
public class SearchServiceImpl implements SearchService
{
    /**
     * Built once in the constructor and shared by all three methods.
     */
    private final SearchApi searchApi;
    /**
     * Read on every call rather than cached, so a changed endpoint config affects the next
     * request.
     */
    private final AppConfig session;

    public SearchServiceImpl(AppConfig session)
    {
        this.session = session;
        // The shared ApiClient instance supplies the client, and only the interface binding
        // happens here, because the host is chosen per call.
        searchApi = ApiClient.getInstance().getRetrofit().a(SearchApi.class);
    }

    @Override
    public k<SearchResponse> searchRecordings(String queryString, int maxResults, String boostLang,
                                              boolean isSingleField, String authToken)
    {
        // With no endpoints, or with no search URL, no request is made and an empty
        // SearchResponse comes back. Its asset list is empty, not null.
        if (session.getEndpointConfig() == null || StringUtils.isNullOrBlank(session.getEndpointConfig().getDiscoveryUrl()))
        {
            return k.b(new SearchResponse());
        }
        // The discovery URL that passed the guard becomes baseUrl, and authToken moves to the end
        // to match SearchApi's parameter order.
        return searchApi.searchRecordings(session.getEndpointConfig().getDiscoveryUrl(), queryString, maxResults,
                boostLang, isSingleField, authToken);
    }

    @Override
    public k<SuggestResponse> suggest(String query, int maxResults, String[] typesFilter, String boostLang)
    {
        // Same guard as searchRecordings: a missing config or a rejected URL returns a new
        // SuggestResponse, and no request is made.
        if (session.getEndpointConfig() == null || StringUtils.isNullOrBlank(session.getEndpointConfig().getDiscoveryUrl()))
        {
            return k.b(new SuggestResponse());
        }

        // Unlike searchRecordings, no auth token is sent for suggestions.
        return searchApi.suggest(session.getEndpointConfig().getDiscoveryUrl(), query, maxResults, typesFilter, boostLang);
    }

    @Override
    public k<GroupedSearchResponse> searchGroups(String query, int maxResults, String[] typesFilter,
                                                 String boostLang, boolean isSingleField, Map<String, String> modifiers)
    {
        if (session.getEndpointConfig() == null || StringUtils.isNullOrBlank(session.getEndpointConfig().getDiscoveryUrl()))
        {
            // A new GroupedSearchResponse holds an empty LinkedHashMap, so callers get no groups
            // rather than null.
            return k.b(new GroupedSearchResponse());
        }

        return searchApi.searchGroups(session.getEndpointConfig().getDiscoveryUrl(), query, maxResults,
                typesFilter, boostLang, isSingleField, modifiers);
    }
}
