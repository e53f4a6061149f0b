/*
 * Coordinates offline downloads through a lazily created, process-wide instance that builds a
 * cache-backed download service and a DownloadTracker handed to it. ContentItem records kept in
 * ServiceLocator.bookmarkService hold each download's metadata. Recordings and assets are turned
 * into ContentItems and passed to startDownload, which saves them and asks the tracker to download
 * when storage and the service allow it. Each item's duration-minutes field carries its download
 * state: 1 when started, 2 while the service has it, 5 on very low storage and -1 when it is
 * unknown. getDownloadState refreshes that field on each read, and progress observers are grouped
 * per key into polling monitors.
 */
package com.dorvovex.tv.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import b.d.b.a.d.C;
import b.d.b.a.h.n;
import b.d.b.a.h.z;
import b.d.b.a.l.A;
import b.d.b.a.l.M;
import b.d.b.a.l.a.p;
import b.d.b.a.l.a.r;
import b.d.b.a.l.m;
import b.d.b.a.l.u;
import b.d.b.a.m.I;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.model.Quota;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StorageUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.player.ads.ExoDrmHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DownloadManager {

    /**
     * Handed to both the download service and the tracker when they are built; it holds the one
     * b_2.DESERIALIZER entry.
     */
    private static final b.d.b.a.h.i.a_2[] deserializers =
            new b.d.b.a.h.i.a_2[] {
            b.d.b.a.i.c.b.b_2.DESERIALIZER
    };

    /**
     * Holds only an application context, because initialize passes getApplicationContext(); that
     * is why the static-field lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static DownloadManager instance;

    private DownloadTracker downloadTracker;

    private final String cacheNamespace = "rnb_test";

    /**
     * One progress monitor per observer key: addObserver creates it on first use, and
     * removeObserver drops it once its last listener is gone.
     */
    private final HashMap<String, DownloadProgressMonitor> listenersByKey;
    private final Context context;

    private File downloadDirectory;
    private b.d.b.a.l.a.b_2 downloadCache;
    private n downloadService;

    /**
     * Wraps the upstream factory so that reads go through the shared download cache, using a new A
     * key factory on each call; the remaining arguments are fixed.
     */
    private static b.d.b.a.l.a.e_2 createCacheDataSource(
            u upstreamFactory,
            b.d.b.a.l.a.b_2 cache) {

        A cacheKeyFactory = new A();
        return new b.d.b.a.l.a.e_2(cache,
                upstreamFactory,
                cacheKeyFactory,
                null,
                2,
                null);
    }

    private DownloadManager(Context context) {
        this.context = context;
        listenersByKey = new HashMap<>();
    }

    /**
     * Returns the existing instance, otherwise initializes one, so the context is used only when
     * no instance exists yet.
     */
    public static DownloadManager getInstance(Context context) {

        DownloadManager instance = DownloadManager.instance;

        if(instance != null)
            return instance;

        initialize(context);

        return DownloadManager.instance;

    }

    /**
     * Posts a Quota event on the app event bus only when something was removed and the context is
     * the Application.
     */
    private void postDownloadsUpdated(boolean removed) {

        if(context instanceof Application && removed) {

            Application app = (Application) context;

            app.getEventBus().post(new Quota());
        }
    }

    /**
     * Create and init if needed the download service
     */
    public static void initialize(Context context) {
        // Only the first call builds the manager and its download service; later calls do nothing.
        if(instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
            instance.initDownloadService();
        }

    }

    /**
     * Scans the entries from downloadService.a() and returns true at the first one whose derived
     * id equals the item's identifier exactly, which is case-sensitive; initDownloadService must
     * have run first.
     */
    private boolean isDownloadRunning(ContentItem item) {

        n.c_2[] entries = downloadService.a();

        for(n.c_2 entry : entries) {

            String dlId = I.a(entry.b.f);

            if(dlId.equals(item.getIdentifier())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resolves the state for an id: -1 if no item is stored or its identifier is blank, 2 if the
     * service has an entry for it, and otherwise the value stored in the item's duration-minutes
     * field. Example: a stored item holding 1 that the service is not running yields 1.
     */
    private int getDownloadState(String id) {

        ContentItem item = ServiceLocator.bookmarkService.getItemById(id);

        if(item == null || StringUtils.isNullOrBlank(item.getIdentifier()))
            return -1;

        if(isDownloadRunning(item)) {
            return 2;
        }

        return item.getDurationMinutes();
    }

    /**
     * Get the current instance or null if not initialized yet,
     * use {@link #initialize(Context)} if you want the auto-initialization feature.
     */
    public static DownloadManager getInstanceIfCreated() {
        return instance;
    }

    private void trackItem(ContentItem offlineAsset) {

        if(offlineAsset == null)
            return;

        downloadTracker.startDownloadForAsset(offlineAsset);
    }


    /**
     * Creation is synchronized and lazy, so only one cache exists under <download dir>/downloads;
     * the download service and every factory from createDataSourceFactory share it.
     */
    private synchronized b.d.b.a.l.a.b_2 getDownloadCache() {
        if (downloadCache == null) {

            File dir = new File(getDownloadDirectory(), "downloads");
            downloadCache = new r(dir, new p());

        }
        return downloadCache;
    }

    /**
     * Prefers the app's external files directory and falls back to internal storage when that is
     * unavailable; the choice is kept for the life of the instance.
     */
    private File getDownloadDirectory() {

        if (downloadDirectory == null) {

            downloadDirectory = context.getExternalFilesDir(null);

            if (downloadDirectory == null) {

                downloadDirectory = context.getFilesDir();

            }

        }
        return downloadDirectory;
    }


    /**
     * Builds the cache-backed download service, which uses <dir>/actions, and the tracker, which
     * uses <dir>/tracked_actions, then passes the tracker to the service. The null check makes
     * repeated calls do nothing.
     */
    private synchronized void initDownloadService() {

        if (downloadService == null) {

            b.d.b.a.h.r dataSourceFactory =
                    new b.d.b.a.h.r(
                            getDownloadCache(),
                            ExoDrmHelper.createDataSourceFactory(context, (M) null));

            downloadService =
                    new n(
                            dataSourceFactory,
                            1,
                            5,
                            new File(getDownloadDirectory(), "actions"),
                            deserializers);

            downloadTracker =
                    new DownloadTracker(
                            context,
                            createDataSourceFactory((M) null),
                            new File(getDownloadDirectory(), "tracked_actions"),
                            deserializers);

            downloadService.a(downloadTracker);
        }
    }

    public Pair<Long, Long> extractSizes(byte[] manifest) throws C, b.d.b.a.d.q.a_2 {
        return downloadTracker.calculateSizes(manifest);
    }

    /**
     * Used for the tracker, with a null listener, and by callers. The listener goes to both the
     * upstream u and the DRM helper's factory, and reads are served through the shared download
     * cache.
     */
    public m.a_2 createDataSourceFactory(M listener) {
        return createCacheDataSource(
                new u(context,
                        listener,
                        ExoDrmHelper.createDataSourceFactory(
                                context,
                                listener)),
                getDownloadCache());
    }

    /**
     * Fetches the stored items that match the filter and overwrites each one's duration-minutes
     * field with its current state, so the returned objects are changed in place.
     */
    public List<ContentItem> getFilteredItems(ContentFilter filter) {

        List<ContentItem> filteredItems = ServiceLocator.bookmarkService.getFilteredItems(filter);

        for(ContentItem item : filteredItems) {
            int state = getDownloadState(item.getIdentifier());
            item.setDurationMinutes(state);
        }

        return filteredItems;
    }


    /**
     * Each item with a non-empty title, in state 1 or 2, whose start time is more than four
     * minutes old is handed to the tracker again. On very low storage its title is also cleared
     * and saved, so later checks skip it.
     */
    public void checkStalledDownloads() {

        for (ContentItem downloadingAssetItem : getAllDownloads()) {

            // only do the checks for items in pending or downloading state
            if(downloadingAssetItem.getTitle() == null
            || downloadingAssetItem.getTitle().isEmpty()
            || (downloadingAssetItem.getDurationMinutes() != 2
                && downloadingAssetItem.getDurationMinutes() != 1)) {
                continue;
            }

            long now = DateUtils.currentTimeMillis();
            // items not updated within the last four minutes are considered stalled
            boolean isStalled = downloadingAssetItem.getStartTime() + 4 * 60 * 1000 < now;

            if(isStalled) {

                trackItem(downloadingAssetItem);

                if(StorageUtils.isVeryLowStorage(context)) {
                    downloadingAssetItem.setTitle(null);
                    ServiceLocator.bookmarkService.addItem(downloadingAssetItem);
                }
            }
        }

    }


    /**
     * Builds a kind 21 item from the detail. Null texts and non-positive numbers fall back to the
     * broadcast event's values.
     */
    public void startRecordingDownload(Pair<ContentDetail, BroadcastEvent> gridTileModel) {

        // Both parts of the pair must be non-null, since they are used without checks.
        ContentDetail apiAsset = gridTileModel.first;
        BroadcastEvent broadcastEvent = gridTileModel.second;

        ContentItem offlineAsset = new ContentItem();

        if (apiAsset.getImageContentPath() != null) {
            offlineAsset.setLabel(apiAsset.getImageContentPath());
        }

        // Kind 21 is used for items built here; queueAssetDownload uses 1.
        offlineAsset.setTotalCount(21);

        if (apiAsset.getCountry() != null) {
            offlineAsset.setTemplate(apiAsset.getCountry());
        }

        if (apiAsset.getGenreIds() != null) {
            offlineAsset.setGenres(apiAsset.getGenreIds());
        }

        // The stream is requested for the event's channel and padded window.
        offlineAsset.setPosition(broadcastEvent.getChannelId());
        offlineAsset.setUpdatedAt(broadcastEvent.getStartMillis());
        offlineAsset.setExpiresAt(broadcastEvent.getEndMillis());
        offlineAsset.setExpiryTime(broadcastEvent.getPaddingStartMillis());
        offlineAsset.setLastWatched(broadcastEvent.getPaddingEndMillis());

        // Example: a detail episode of 0 and an event episode of 4 give rank 4, while a detail
        // episode of 3 gives 3; the season is chosen the same way.
        offlineAsset.setRank( apiAsset.getEpisodeNumber() <= 0 ? broadcastEvent.getEpisodeNumber() : apiAsset.getEpisodeNumber() );
        offlineAsset.setPosition2( apiAsset.getSeasonNumber() <= 0 ? broadcastEvent.getSeasonNumber() : apiAsset.getSeasonNumber() );
        offlineAsset.setImageUrl2(broadcastEvent.getEpisodeTitle());
        offlineAsset.setBadge(apiAsset.getReleaseDate());

        // A null detail id falls back to the broadcast id, which then keys the stored item and the
        // running-download match.
        offlineAsset.setIdentifier( apiAsset.getId() == null ? broadcastEvent.getBroadcastId() : apiAsset.getId() );
        offlineAsset.setSubtitle( apiAsset.getTitle() == null ? broadcastEvent.getTitle() : apiAsset.getTitle() );

        // SD-only content (set from the channel shapes) is fetched in standard quality 2;
        // otherwise the user's download quality preference applies.
        offlineAsset.setSortOrder( apiAsset.isSDOnly() ? 2 : AppPreferences.getInstance().getDownloadVideoQuality() );
        offlineAsset.setLocked( apiAsset.isSDOnly() );
        offlineAsset.setDownloaded( apiAsset.isOTTEncrypted() );

        // The start time feeds the stall check, and the state 1 set here is overwritten by
        // startDownload with 1 or 5.
        offlineAsset.setStartTime(DateUtils.currentTimeMillis());
        offlineAsset.setDurationMinutes(1);

        // The high quality preference (3) applies only when the content is not SD-only.
        if(!apiAsset.isSDOnly() && AppPreferences.getInstance().getDownloadVideoQuality() == 3) {
            offlineAsset.setLocked(false);

            offlineAsset.setSortOrder(3);
        }

        // The Quota post that follows casts the context to Application, so the manager must have
        // been created with one.
        startDownload(offlineAsset);

        ((Application) context).getEventBus().post(new Quota());
    }


    /**
     * Asset items are never SD-only, so the preference alone decides the quality (3 high, 2
     * standard).
     */
    public void queueAssetDownload(Asset item) {
        // Builds a kind 1 item from the asset with state 1 and the current time; startDownload
        // then settles the state from the available storage.
        ContentItem offlineAsset = new ContentItem();
        offlineAsset.setIdentifier(item.getId());
        offlineAsset.setSubtitle(item.getTitle());
        offlineAsset.setStartTime(DateUtils.currentTimeMillis());
        offlineAsset.setDurationMinutes(1);
        offlineAsset.setLocked(false);

        if (item.getImageContentPath() != null) {
            offlineAsset.setLabel(item.getImageContentPath());
        }

        offlineAsset.setTotalCount(1);

        if (item.getCountry() != null) {
            offlineAsset.setTemplate(item.getCountry());
        }

        if (item.getGenreIds() != null) {
            offlineAsset.setGenres(item.getGenreIds());
        }

        offlineAsset.setBadge(item.getReleaseDate());
        offlineAsset.setDownloaded(item.isOTTEncrypted());


        offlineAsset.setSortOrder(AppPreferences.getInstance().getDownloadVideoQuality());

        if(AppPreferences.getInstance().getDownloadVideoQuality() == 3) {
            offlineAsset.setLocked(false);

            offlineAsset.setSortOrder(3);
        }

        startDownload(offlineAsset);

        ((Application) context).getEventBus().post(new Quota());

    }

    /**
     * Ignores null items and blank identifiers; otherwise it passes the item to the tracker's
     * startDownloadForAsset and then deletes its stored record by identifier.
     */
    public void removeDownload(ContentItem contentItem) {

        if (contentItem != null && ! StringUtils.isNullOrBlank(contentItem.getIdentifier())) {
            downloadTracker.startDownloadForAsset(contentItem);

            ServiceLocator.bookmarkService.removeItem(contentItem.getIdentifier());
        }

    }

    /**
     * Looks the item up with a refreshed state first; an unknown id gives null, which the other
     * overload ignores.
     */
    public void removeDownload(String contentId) {
        ContentItem item = getDownloadById(contentId);
        removeDownload(item);
    }

    public void addStatusListener(String key, DownloadStatusListener listener) {
        downloadTracker.addListener(key, listener);
    }

    /**
     * Reuses the key's monitor or creates one bound to the download service, adds the listener,
     * and calls startPolling every time, including for an existing monitor.
     */
    public void addObserver(
            String key,
            ProgressListener listener) {

        DownloadProgressMonitor monitor = listenersByKey.get(key);
        if (monitor == null) {
            monitor = new DownloadProgressMonitor(downloadService);
            listenersByKey.put(key, monitor);
        }
        monitor.addListener(listener);
        monitor.startPolling(key);
    }


    /**
     * Removes each stored download whose identifier matches a retention entry, ignoring case.
     * Matched entries are also removed from the caller's list, so infos must be mutable and is
     * changed on return.
     */
    public void removeDownloadsFor(List<RetentionInfo> infos) {

        if (infos == null) {
            return;
        }
        if (infos.isEmpty()) {
            return;
        }

        //first get all downloaded items
        List<ContentItem> allDownloads = getAllDownloads();

        if ( allDownloads == null || allDownloads.isEmpty() ) {
            return;
        }

        boolean atLeastOneDownloadRemoved = false;

        for (ContentItem offlineAsset : allDownloads) {

            if (offlineAsset == null || offlineAsset.getIdentifier() == null) {
                continue;
            }

            // Each matched entry is removed and the inner loop exits at once, so one retention
            // entry removes at most one download. Example: infos [a, b] and downloads [B, c]
            // remove B and leave infos as [a].
            for (int i = infos.size() - 1; i >= 0; i--) {
                RetentionInfo info = infos.get(i);

                if (info == null) {
                    continue;
                }

                if (info.getIdentifier() == null) {
                    continue;
                }

                if (offlineAsset.getIdentifier().equalsIgnoreCase(info.getIdentifier())) {
                    //download id found, start removing it
                    removeDownload(offlineAsset);
                    atLeastOneDownloadRemoved = true;

                    //then we can remove the element locally from the list (so maybe we can stop early as dictionaries might be large)
                    infos.remove(i);
                    break;
                }
            }
            //if all items where deleted then the iteration can be stopped
            if (infos.isEmpty()) {
                // Once every entry has been matched, the outer scan stops early.
                break;
            }
        }

        postDownloadsUpdated(atLeastOneDownloadRemoved);
    }


    /**
     * Returns the stored item with its duration-minutes field refreshed to the current state, or
     * null when none is stored.
     */
    public ContentItem getDownloadById(String contentId) {

        ContentItem item = ServiceLocator.bookmarkService.getItemById(contentId);

        if (item != null) {
            int downloadState = getDownloadState(contentId);
            item.setDurationMinutes(downloadState);
        }

        return item;
    }

    public List<ContentItem> getAllDownloads() {
        return getFilteredItems(ContentFilter.ALL);
    }

    /**
     * Records a navigation state, then sets the state on the tracker and on the item. The item is
     * saved, and the download requested, only when storage is not very low; the request also needs
     * downloadService.c() to return true.
     */
    public void startDownload(ContentItem item) {

        NavigationTracker
                .getInstance()
                .trackState("download-start", "detail", null);

        boolean invalidStorage = StorageUtils.isVeryLowStorage(context);
        // Example: very low storage gives 5, and the item is then neither saved nor downloaded;
        // otherwise the state is 1.
        int downloadState = invalidStorage ? 5 : 1;

        // The tracker is told the state before any save, with the failed flag false even for state
        // 5.
        downloadTracker.notifyStateChanged(item.getIdentifier(), downloadState, false);
        item.setDurationMinutes( downloadState );

        if(! invalidStorage) {
            ServiceLocator.bookmarkService.addItem(item);
        }

        if(!invalidStorage && downloadService.c()) {
            downloadTracker.downloadAsset(item);
        }

    }

    public void removeStatusListener(String key, DownloadStatusListener listener) {
        downloadTracker.removeListener(key, listener);
    }

    /**
     * Unknown keys are ignored. When the last listener leaves, polling stops and the monitor is
     * dropped, so a later addObserver creates a fresh one.
     */
    public void removeObserver(String key, ProgressListener listener) {

        if(! listenersByKey.containsKey(key))
            return;

        DownloadProgressMonitor monitor = listenersByKey.get(key);
        monitor.removeListener(listener);

        if (monitor.getListenerCount() == 0) {
            monitor.stopPolling();
            listenersByKey.remove(key);
        }
    }

    public n getDownloadService() {
        return downloadService;
    }

    /**
     * Delegates to the tracker's stream keys for this id.
     */
    public List<z> getTrackedActions(String id) {
        return downloadTracker.getStreamKeys(id);
    }

    /**
     * Checks stalled downloads and starts the next pending one where the network allows it, as the
     * tracker does when the download service goes idle.
     */
    public void resumeDownloads() {
        downloadTracker.b(downloadService);
    }

    /**
     * Reloads the tracker's stored actions into the service, behind the same downloadService.c()
     * check as startDownload.
     */
    public void reloadTrackedActions() {
        if(downloadService.c()) {
            downloadTracker.loadTrackedActions(downloadService);
        }

    }
}
