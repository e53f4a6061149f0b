/*
 * Talks to the search service for suggestions, grouped results and recording searches, and keeps a
 * local search history in the client's last-search cache. Each remote call reads its language
 * arguments from LanguageUtils at call time, so a change to language preferences applies to the
 * next request. Response objects are turned into plain lists or maps by small mapper classes that
 * are built with this service. reset clears both the stored filter languages and the search
 * history.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChannelService extends BaseService {

    public ChannelService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
        // Both stores are wiped together, so after a reset getChannelIds returns whatever
        // LanguageUtils reports from then on.
        AppPreferences.getInstance().clearFilterLanguages();
        client.getLastSearchCache().clearHistory();
    }

    private String[] getChannelIds() {
        List<String> channelIds = LanguageUtils.getFilterLanguages();
        // Returns the filter languages, not channel ids, copied into an array in list order; an
        // empty list gives an empty array.
        return channelIds.toArray(new String[channelIds.size()]);
    }

    public c.a.k<List<SuggestItem>> fetchChannels(String filterName) {
        String sidParam = LanguageUtils.getDefaultLanguage();
        String[] langPrefs = getChannelIds();
        // RecordingListMapper pulls the item list out of the suggest response.
        return context.searchService.suggest(filterName, 6, langPrefs, sidParam).b(new RecordingListMapper(this));
    }

    public c.a.k<LinkedHashMap<Integer, List<Section>>> fetchMappedChannels(String friendlyName,
                                                                            boolean paywall,
                                                                            Map<String, String> flags) {
        String sidParam = LanguageUtils.getDefaultLanguage();
        String[] langPrefs = getChannelIds();
        // paywall and flags pass through unchanged; GroupedProgramMapper returns the response's
        // group map.
        return context.searchService.searchGroups(friendlyName, 10, langPrefs, sidParam, paywall, flags).b(new GroupedProgramMapper(this));
    }

    public List<SuggestItem> getLocalItems() {
        // Served from the local cache only; no request is made.
        return client.getLastSearchCache().loadSearchHistory();
    }

    public void setIndex(int savedIndex) {
        // Deletes the saved search at savedIndex from the history; nothing is set.
        client.getLastSearchCache().deleteSearch(savedIndex);
    }

    public void setSelected(String source, boolean state) {
        // Writes source together with its flag into the search history.
        client.getLastSearchCache().saveSearch(source, state);
    }

    public c.a.k<List<Section>> fetchPrograms(String friendlyName, boolean paywall) {
        String sidParam = LanguageUtils.getDefaultLanguage();
        // Unlike the other searches, this one sends no filter languages but does send the account
        // token; ProgramListMapper returns the asset list.
        return context.searchService.searchRecordings(friendlyName, 10, sidParam, paywall, accountProvider.getToken())
                .b(new ProgramListMapper(this));
    }
}
