/*
 * Runs a search for a query and assembles its results into typed sections for the SearchView.
 * search resolves the user's Subscription, from preferences or by fetching it, and
 * searchWithSubscription then combines five sources through SearchResultsZipper and
 * SearchResultsObserver. loadSectionByType stores broadcasts in resultsByType keyed by result
 * type. loadSectionByType, loadSection and loadPopular start follow-up loads whose
 * ResultSubscriber replaces the entry under the same key. Each stored result redraws the view with
 * flattenSections, a flat list where a header item precedes each section. Subscriptions that
 * ResultSubscriber registers in disposables are cancelled by dispose and by each new search.
 */
package com.dorvovex.tv.search;

import android.content.Context;
import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.AssetValidator;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.base.launch.ChannelPresenter;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.RecordingLoaders;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenterImpl extends ChannelPresenter implements SearchPresenter {

    /**
     * Log tag for the errors ResultSubscriber reports.
     */
    static final String TAG = "com.dorvovex.tv.c.i.t";
    /**
     * Query last passed to searchWithSubscription; getQuery returns null until a search has
     * reached that method.
     */
    private String query;
    /**
     * Sections keyed by result type; LinkedHashMap keeps first-insertion order, so when
     * ResultSubscriber replaces a type's list, that section keeps its place in flattenSections.
     */
    LinkedHashMap<Integer, List<Broadcast>> resultsByType = new LinkedHashMap<>();
    /**
     * Kept as a SearchView so that refresh and showSection can be called; the superclass receives
     * the same view.
     */
    SearchView view;

    SearchPresenterImpl(SearchView view) {
        super(view);
        this.view = view;
    }

    /**
     * Records the query with channelService, disposes the subscriptions registered so far and
     * refreshes the view before starting the five requests. The subscription must be non-null
     * because its features are read here, and its omitReplayWindowForSearch flag shapes the time
     * parameters of the channel request.
     */
    final void searchWithSubscription(String query, boolean isCompleteSearch, final Subscription subscription) {
        ServiceLocator.channelService.setSelected(query, isCompleteSearch);

        this.query = query;
        disposables.disposeAll();
        view.refresh();

        c.a.k.a(ServiceLocator.channelService.fetchMappedChannels(query, isCompleteSearch, EntitlementUtils.buildTimeParams(subscription, subscription.getFeatures().getOmitReplayWindowForSearch())),
                ServiceLocator.channelService.fetchPrograms(query, isCompleteSearch),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelCacheService.getChannelMap(),
                ServiceLocator.channelManager.getChannelMap(), new SearchResultsZipper(this, subscription))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new SearchResultsObserver(this));
    }

    @Override
    public String getLanguageLabel(Context context) {
        String languages = AppPreferences.getInstance().getFilterLanguagesList();
        StringBuilder languagelabel = new StringBuilder();
        if (languages == null) {
            languagelabel.append(getLanguageName(LanguageUtils.getDefaultLanguage(), context));
        } else {
            for (String language : languages.split(",")) {
                if (languagelabel.length() > 0) {
                    languagelabel.append(", ");
                }
                languagelabel.append(getLanguageName(language, context));
            }
        }
        return languagelabel.toString();
    }

    /**
     * Any code other than it, fr and de, including unknown codes, yields the english string.
     */
    private String getLanguageName(String code, Context context) {

        switch (code) {
            case "it":
                return context.getString(R.string.italian);
            case "fr":
                return context.getString(R.string.french);
            case "de":
                return context.getString(R.string.german);
            case "en":
                return context.getString(R.string.english);
            default:
                return context.getString(R.string.english);
        }
    }

    /**
     * Maps every section, enabled or not, and notes whether any is enabled; nothing is stored in
     * resultsByType here, because the type 21 entry only appears once ResultSubscriber has
     * filtered the load. An empty sections list starts no load.
     */
    final void loadSection(List<Section> sections, Map<String, LocalizedTitle> localizedTitleMap, SparseArray<Channel> channelMap, Subscription service) {

        List<Broadcast> broadcasts = new ArrayList<>();
        boolean hasEnabled = false;
        for (Section s : sections) {
            Broadcast b = ContentMapper.fromSeasonItem(s, localizedTitleMap, channelMap, service.getFeatures());

            if (s.isEnabled()) {
                hasEnabled = true;
            }
            broadcasts.add(b);
        }

        if (broadcasts.size() == 0) return;
        loadSectionWithFlag(broadcasts, hasEnabled);
    }

    private void loadSectionWithFlag(List<Broadcast> broadcast, boolean hasEnableSeason) {

        RecordingLoaders.loadRecordings(c.a.k.b(broadcast), hasEnableSeason)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ResultSubscriber(Integer.valueOf(21)));

    }

    /**
     * Maps sections of one type and stores them right away so they can be shown. For types 1, 5
     * and 6 it then starts a follow-up load whose result replaces this entry; other types get no
     * further load.
     */
    final void loadSectionByType(Integer type, List<Section> sections, Map<String, LocalizedTitle> localizedTitleMap, SparseArray<Channel> channelMap, Subscription service) {

        List<Broadcast> broadcasts = new ArrayList<>();
        for (Section s : sections) {

            // Type 11 keeps only sections with page size 2. When the subscription is not
            // accessible, it also drops those whose channel, looked up by the identifier parsed
            // with Integer.valueOf, is expired. Example: page size 2, inaccessible service and
            // expired channel means skipped; the same section under an accessible service is kept.
            if (type == 11
                    && (s.getPageSize() != 2
                    || (!EntitlementUtils.isAccessible(service)
                    && AssetValidator.isExpired(channelMap.get(Integer.valueOf(s.getIdentifier())))))) {
                continue;
            }

            broadcasts.add(ContentMapper.fromSeasonItem(s, localizedTitleMap, channelMap, service.getFeatures()));
        }
        // An empty result adds no entry, so no header appears for this type.
        if (broadcasts.size() == 0) return;

        resultsByType.put(type, broadcasts);

        switch (type) {
            case 1:
                loadRecordingInfo(broadcasts);
                break;
            case 5:
                loadRecordings(broadcasts);
                break;
            case 6:
                loadGroup(broadcasts);
                break;
        }
    }

    /**
     * Sends the raw query under the tvapp.search_term key with a "search" state.
     */
    private void logSearchTerm(String query) {
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put("tvapp.search_term", query);

        NavigationTracker.getInstance().trackState("search", "search", inputData);
    }

    /**
     * Only the item's position reaches channelService.setIndex; the deletion is tracked with no
     * extra data.
     */
    @Override
    public void removeHistoryItem(SuggestItem suggestItem) {
        ServiceLocator.channelService.setIndex(suggestItem.getPosition());
        NavigationTracker.getInstance().trackState("delete-previous-search", "search", null);
    }

    /**
     * Logs every call, submitted or not. When preferences hold no subscription, it fetches one,
     * and UserServiceObserver receives the same query and flag to continue the search.
     */
    @Override
    public void search(String query, boolean isCompleteSearch) {
        logSearchTerm(query);
        Subscription service = AppPreferences.getInstance().getUserService();
        if (service == null) {
            ServiceLocator.contentManager.getSubscription()
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new UserServiceObserver(this, query, isCompleteSearch));
        } else {
            searchWithSubscription(query, isCompleteSearch, service);
        }
    }

    @Override
    public void loadSuggestions(String searchTerm) {
        ServiceLocator.channelService.fetchChannels(searchTerm)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new AutoSuggestObserver(this));
    }

    @Override
    public String getQuery() {
        return query;
    }

    /**
     * Sends all section identifiers in one details request. A null or empty list sends none, and
     * SportDetailsObserver keeps the localized titles for use with the answer.
     */
    final void loadDetails(List<Section> sections, Map<String, LocalizedTitle> localizedTitleMap) {

        if (sections == null) return;

        List<String> ids = new ArrayList<>();
        for (Section s : sections) {
            ids.add(s.getIdentifier());
        }

        if (ids.size() > 0) {
            ServiceLocator.epgService.getDetails(ids)
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new SportDetailsObserver(this, localizedTitleMap));
        }
    }

    /**
     * Follow-up for type 5; its result replaces the type 5 entry that loadSectionByType stored.
     */
    private void loadRecordings(List<Broadcast> broadcasts) {
        RecordingLoaders.loadPlaybackState(c.a.k.b(broadcasts))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ResultSubscriber(Integer.valueOf(5)));
    }

    /**
     * Follow-up for type 6; its result replaces the type 6 entry.
     */
    private void loadGroup(List<Broadcast> broadcasts) {
        RecordingLoaders.loadTitles(c.a.k.b(broadcasts))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ResultSubscriber(Integer.valueOf(6)));
    }

    /**
     * loadSectionByType never reaches this loader, so type 18 has no entry until its
     * ResultSubscriber gets a non-empty list.
     */
    final void loadPopular(List<Broadcast> broadcasts) {
        RecordingLoaders.loadStatus(c.a.k.b(broadcasts))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ResultSubscriber(Integer.valueOf(18)));
    }

    /**
     * Follow-up for type 1; its result replaces the type 1 entry.
     */
    private void loadRecordingInfo(List<Broadcast> broadcasts) {
        RecordingLoaders.sortRecordings(c.a.k.b(broadcasts))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ResultSubscriber(Integer.valueOf(1)));
    }

    /**
     * Cancels the registered subscriptions; resultsByType and query are left as they are.
     */
    @Override
    public void dispose() {
        disposables.disposeAll();
    }

    @Override
    public List<SuggestItem> getLastSearches() {
        return ServiceLocator.channelService.getLocalItems();
    }

    /**
     * Rebuilds the whole list on each call. For each type it adds a fresh header broadcast whose
     * kind is the type key, then that type's items. Example: {1: [a, b], 5: [c]} gives [header 1,
     * a, b, header 5, c].
     */
    final List<Broadcast> flattenSections() {

        List<Broadcast> items = new ArrayList<>();
        for (Map.Entry<Integer, List<Broadcast>> e : resultsByType.entrySet()) {
            Integer sectionKey = e.getKey();
            List<Broadcast> sectionItems = e.getValue();

            Broadcast header = new Broadcast();
            header.setHeader(true);
            header.setKind(sectionKey.intValue());

            items.add(header);
            items.addAll(sectionItems);
        }
        return items;
    }

    /**
     * Handles one follow-up load for a fixed result type: it stores a non-empty result under that
     * type and redraws every section.
     */
    class ResultSubscriber implements c.a.o<List<Broadcast>> {

        private Integer type;

        ResultSubscriber(Integer type) {
            this.type = type;
        }

        /**
         * Registering the subscription lets dispose and the next search cancel it.
         */
        @Override
        public void a(c.a.b.b_2 d) {
            disposables.add(d);
        }

        /**
         * Errors are only logged, and the section keeps the list it had before.
         */
        @Override
        public void a(Throwable e) {
            Logger.error(TAG, "error loading recording info", e);
        }

        @Override
        public void a(List<Broadcast> items) {
            // Type 21 keeps only broadcasts whose recording has a non-zero type and at least one
            // event, as RecordingViewHolder counts them, and marks them with domain type 10.
            if (type == 21) {

                List<Broadcast> watchList = new ArrayList<>();

                for (Broadcast u : items) {
                    if (u.getUiRecording().getType() == 0
                            || u.getUiRecording().getEvents() == null
                            || u.getUiRecording().getEvents().size() <= 0) {
                        continue;
                    }

                    u.setDomainType(10);
                    watchList.add(u);
                }
                items = watchList;
            }

            // An empty result leaves any earlier entry in place; for type 21, which only this
            // method stores, no section appears.
            if (items.size() > 0) {
                resultsByType.put(type, items);
                view.showSection(flattenSections());
            }
        }

        @Override

        public void A() {
            //Nothing to do here
        }
    }
}
