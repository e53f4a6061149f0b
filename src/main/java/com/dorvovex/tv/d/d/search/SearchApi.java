/*
 * Declares the three discovery search requests, each returning a k of its own response model.
 * baseUrl comes first so that SearchServiceImpl can supply the configured discovery URL on each
 * call. Only searchRecordings takes an "Authorization" value, and only searchGroups takes an open
 * map of extra values beside its fixed parameters.
 */
package com.dorvovex.tv.d.d.search;

import c.a.k;

import com.dorvovex.tv.d.d.search.model.GroupedSearchResponse;
import com.dorvovex.tv.d.d.search.model.SearchResponse;
import com.dorvovex.tv.d.d.search.model.SuggestResponse;

import g.b.e_2;
import g.b.h;
import g.b.p;
import g.b.q;
import g.b.r;

import java.util.Map;

public interface SearchApi
{
    /**
     * boostLang and singleField are passed on exactly as the caller gives them, and maxResults is
     * not bounded anywhere in this interface.
     */
    @e_2("{baseUrl}/search/recording")
    k<SearchResponse> searchRecordings(@p(value = "baseUrl", encoded = true) String baseUrl,
            @q(value = "query", encoded = true) String queryString,
            @q(value = "maxResults", encoded = true) int maxResults,
            @q(value = "boostLang", encoded = true) String boostLang,
            @q(value = "singleField", encoded = true) boolean singleField,
            @h("Authorization") String authToken);

    /**
     * filterLang is an array, so several values can go in one call, while boostLang stays a single
     * string.
     */
    @e_2("{baseUrl}/suggest")
    k<SuggestResponse> suggest(@p(value = "baseUrl", encoded = true) String baseUrl,
            @q(value = "query", encoded = true) String queryString,
            @q(value = "maxResults", encoded = true) int maxResults,
            @q(value = "filterLang", encoded = true) String[] filterLangs,
            @q(value = "boostLang", encoded = true) String boostLang);

    /**
     * userInputs carries whatever entries SearchServiceImpl receives as modifiers, in addition to
     * the fixed parameters.
     */
    @e_2("{baseUrl}/search/group")
    k<GroupedSearchResponse> searchGroups(@p(value = "baseUrl", encoded = true) String baseUrl,
            @q(value = "query", encoded = true) String queryString,
            @q(value = "maxResults", encoded = true) int maxResults,
            @q(value = "filterLang", encoded = true) String[] filterLangs,
            @q(value = "boostLang", encoded = true) String boostLang,
            @q(value = "singleField", encoded = true) boolean singleField,
            @r Map<String, String> userInputs);
}
