/*
 * Drives the video list screen. loadVideos chooses between the empty and content states. Selecting
 * or refreshing a tab fetches recordings, history and the subscription together, merges them
 * through MergedVideosMapper for that tab, and passes the result to SortedSeriesObserver.
 * filterByType narrows grouped Broadcasts to the tab's purchase type and sends every item's id,
 * group by group, to requestInBatches. loadByType then routes each batch to a kind-specific
 * loader, and each loader pairs an epgService fetch with the channel map, a mapper and an observer
 * that all receive this presenter.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VodListPresenter implements VideosPresenter{
    static final String TAG = "com.dorvovex.tv.feature.vod.s";

    VodView view;

    DisposableList dataSource;

    VodListPresenter(VodView view1){
        this.view = view1;
        dataSource = new DisposableList();
    }

    @Override
    public void loadVideos() {
        // A user with a service marked not billable gets the empty state and no content view.
        if(!AppPreferences.getInstance().allDevicesInactive()){
            view.showEmpty();
        }else {
            view.showContent();
        }
    }

    @Override
    public void refreshTab(int tabId) {
        loadItems(tabId, true);
    }

    @Override
    public void selectTab(int tabId) {
        loadItems(tabId,false);
    }

    /**
     * refreshTab passes true and selectTab passes false. The flag reaches only the recordings and
     * history fetches; the subscription is fetched the same way for both.
     */
    private void loadItems(int tabId, boolean isRefresh) {
        c.a.k.a(
                ServiceLocator.contentManager.getRecordings(isRefresh),
                ServiceLocator.contentManager.getHistory(isRefresh),
                ServiceLocator.contentManager.getSubscription(),
                new MergedVideosMapper(this, tabId)
        ).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new SortedSeriesObserver(this));
    }

    /**
     * Builds a Broadcast with fixed domain type 2 and kind 18. Genre ids are looked up unchanged,
     * unlike mapItem, which adds a "Film/" prefix. Ids missing from the map are dropped, and a
     * null id list or map gives an empty genre list, not null.
     */
    Broadcast mapDetail(ContentDetail program, Map<String, LocalizedTitle> genresMap) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(program.getId());
        broadcast.setTitle(program.getTitle());
        broadcast.setStartMillis(program.getStartMillis());
        broadcast.setEndMillis(program.getEndMillis());
        broadcast.setChannelId(program.getChannelId());
        broadcast.setDomainType(2);
        broadcast.setKind(18);
        broadcast.setImageContentPath(program.getImageContentPath());
        List<LocalizedTitle> tags = new ArrayList<>();
        if (program.getGenreIds() != null && genresMap != null) {
            for (String id : program.getGenreIds()) {
                if (genresMap.get(id) != null) {
                    tags.add(genresMap.get(id));
                }
            }
        }
        broadcast.setGenres(tags);
        return broadcast;
    }

    /**
     * Builds a domain-type-1 Broadcast whose kind is the given type and uses the asset's image
     * path for both the image and the poster. A genre id without the "Film/" prefix gets it before
     * the lookup, so "Drama" and "Film/Drama" both find the "Film/Drama" entry; unmatched ids are
     * dropped.
     */
    final Broadcast mapItem(Asset item, Map<String,LocalizedTitle>genresMap, int type) {
        Broadcast broadcast = new Broadcast();
        broadcast.setId(item.getId());
        broadcast.setTitle(item.getTitle());
        broadcast.setDomainType(1);
        broadcast.setKind(type);
        broadcast.setStartMillis(item.getStartMillis());
        broadcast.setEndMillis(item.getEndMillis());
        broadcast.setImageContentPath(item.getImageContentPath());
        broadcast.setImagePosterContentPath(item.getImageContentPath());
        List<LocalizedTitle> tags = new ArrayList<>();
        if (item.getGenreIds() != null && genresMap != null) {
            for (String id: item.getGenreIds()){
                if(!id.startsWith("Film/"))
                    id = "Film/" + id;

                if (genresMap.get(id) != null) {
                    tags.add(genresMap.get(id));
                }
            }
        }
        broadcast.setCountry(item.getCountry());
        broadcast.setReleaseDate(item.getReleaseDate());
        broadcast.setGenres(tags);
        // Only type 3 items get their watched and downloaded flags set.
        if (type == 3) {
            applyAvailability(broadcast, 1);
        }
        broadcast.setSeriesId(item.getSeriesId());
        broadcast.setSeasonId(item.getSeasonIdentifier());
        broadcast.setSeasonNumber(item.getSeasonNumber());
        broadcast.setEpisodeNumber(item.getEpisodeNumber());
        if (item.getFeature() != null) {
            broadcast.setFeature(item.getFeature());
        }
        return broadcast;
    }

    /**
     * Returns the items whose purchase type equals tabId, or every item when tabId is 0. Every
     * item, kept or not, still goes into its group's batch, so detail requests cover the whole map
     * whatever tab is shown. For example, with tabId 2 and a group holding purchase types 1 and 2,
     * only the type-2 item is returned, but both ids are requested.
     */
    List<Broadcast> filterByType(Map<Integer, List<Broadcast>> itemsMap, int tabId) {
        List<Broadcast> items = new ArrayList<>();

        for (int type: itemsMap.keySet()) {
            List<Broadcast> batch = new ArrayList<>();
            for (Broadcast item: itemsMap.get(type)) {
                batch.add(item);
                if (tabId != 0 && item.getPurchaseType() != tabId) {
                    continue;
                }
                items.add(item);
            }

            requestInBatches(batch);
        }

        return items;
    }

    /**
     * Sets watched from the stats reporter's completion flag and sets downloaded when the download
     * for this id reports getDurationMinutes() of 3. Every call in both chains must return
     * non-null, or a NullPointerException ends the mapping.
     */
    private void applyAvailability(Broadcast broadcast, int rentable) {
        broadcast.setWatched(ServiceLocator.statsReporter.findItem(broadcast.getId(), rentable).isCompleted());
        broadcast.setDownloaded(DownloadManager.getInstanceIfCreated().getDownloadById(broadcast.getId()).getDurationMinutes() == 3);
    }

    /**
     * Appends the broadcast to the list keyed by its kind and creates a one-element list the first
     * time a kind appears; kinds 6, 6, 7 give {6: [a, b], 7: [c]}. requestInBatches relies on this
     * grouping when it reads a batch's kind from its first item.
     */
    void addToGroup(Map<Integer, List<Broadcast>> result, Broadcast broadcast) {
        if (result.containsKey(broadcast.getKind())) {
            result.get(broadcast.getKind()).add(broadcast);
        } else {
            List<Broadcast> group = new ArrayList<>();
            group.add(broadcast);
            result.put(broadcast.getKind(), group);
        }
    }

    /**
     * Fetches series items for the ids together with the channel map, turns them into kind-7
     * Broadcasts through ItemMapper, and delivers them to VodDetailsObserver.
     */
    private void loadSeries(List<String> ids) {
        c.a.k.a(
                ServiceLocator.epgService.getSeriesItems(ids),
                ServiceLocator.channelCacheService.getChannelMap(),
                new ItemMapper(this)
        ).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new VodDetailsObserver(this));
    }

    /**
     * Routes a batch by Broadcast kind: 1 to episodes, 18 to seasons, 6 to films and 7 to series.
     * Any other kind makes no request.
     */
    private void loadByType(List<String> ids, int type) {
        switch (type) {
            case 1:
                loadEpisodes(ids);
                break;
            case 18:
                loadSeasons(ids);
                break;
            case 6:
                loadFilms(ids);
                break;
            case 7:
                loadSeries(ids);
            default:
                break;
        }
    }

    private void loadFilms(List<String> ids) {
        c.a.k.a(
                ServiceLocator.epgService.getBriefItems(ids),
                ServiceLocator.channelCacheService.getChannelMap(),
                new MovieListMapper(this)
        ).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new MovieDetailsObserver(this));
    }

    /**
     * Unlike the other loaders, this one also takes the subscription. Its merged result passes
     * through NonEmptyListFlattener before it reaches SportDetailsObserver, which also receives
     * the requested ids.
     */
    private void loadSeasons(List<String> ids) {
        c.a.k.a(
                ServiceLocator.epgService.getItemsByList(ids),
                ServiceLocator.channelCacheService.getChannelMap(),
                ServiceLocator.contentManager.getSubscription(),
                new VodListMerger(this)
        )
        .a(new NonEmptyListFlattener(this))
        .b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new SportDetailsObserver(this, ids));
    }

    private void loadEpisodes(List<String> ids) {
        c.a.k.a(
                ServiceLocator.epgService.getGuideItemsList(ids),
                ServiceLocator.channelCacheService.getChannelMap(),
                new SeriesListMapper(this)
        ).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new SeriesDetailsObserver(this));
    }

    private void requestInBatches(List<Broadcast> broadcasts) {
        if (broadcasts == null || broadcasts.isEmpty()) {
            return;
        }

        // The first broadcast's kind is used for the whole list, so every broadcast passed in must
        // share one kind.
        int count = 0, type = broadcasts.get(0).getKind();
        List<String> ids = new ArrayList<>();
        for (Broadcast broadcast : broadcasts) {
            ++count;
            ids.add(broadcast.getId());
            // Flushes after every 25 ids and once more at the last broadcast, so 60 broadcasts
            // give requests of 25, 25 and 10.
            if (ids.size() == 25 || count == broadcasts.size()) {
                // Duplicates are removed only within a chunk, and the HashSet does not keep order.
                // A chunk may therefore request fewer than 25 ids, and an id that repeats across
                // chunks is requested again.
                Set<String> uniqueIds = new HashSet<>(ids);
                loadByType(new ArrayList<>(uniqueIds), type);
                ids.clear();
            }
        }
    }

}
