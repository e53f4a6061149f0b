/*
 * Tracks download actions in a map keyed by I.a(action.f) and answers the n download manager's
 * callbacks as its n.a_2 listener. The map is loaded from actionFile at construction and queued
 * for storage on a private HandlerThread after each change made by trackAction or the callback.
 * downloadAsset is the main entry: when the network allows, an item whose title holds a URI goes
 * through TrackSelectionCallback to choose tracks and then to trackAction, or, once its
 * four-minute window has passed, straight to the service. An item with a blank title first has a
 * playlist requested for ManifestCallback. The state-change callback maps change codes to listener
 * states, keeps a per-item failure counter in preferences, saves the bookmarked item, posts
 * notification events and drops some finished or failed actions.
 */
package com.dorvovex.tv.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;

import b.d.b.a.d.C;
import b.d.b.a.d.q;
import b.d.b.a.h.n;
import b.d.b.a.h.x;
import b.d.b.a.h.z;
import b.d.b.a.i.A;
import b.d.b.a.i.y;
import b.d.b.a.l.m;
import b.d.b.a.l.w;
import b.d.b.a.m.I;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.model.Quota;
import com.dorvovex.tv.model.Setting;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.StorageUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.download.service.AssetDownloadService;
import com.dorvovex.tv.player.ads.ExoDrmHelper;
import com.dorvovex.tv2.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTracker implements n.a_2 {

    private static final String TAG = "DownloadTracker";
    private static final List<String> STORAGE_ERRORS =
            Arrays.asList("ENOSPC", "EDQUOT");
    private final Context appContext;
    private final m.a_2 dataSourceFactory;
    /**
     * Built over actionFile; the constructor reads saved actions from it once, and
     * postActionsUpdate passes snapshots with this tracker to StoreTrackedActionsTask.
     */
    final b.d.b.a.h.h actionIndex;
    /**
     * Listener lists per id; addListener creates a list on first use and removeListener leaves an
     * emptied list in place.
     */
    private final Map<String, List<DownloadStatusListener>> listeners;
    /**
     * Actions keyed by I.a(action.f); the state-change callback derives its id the same way, and
     * downloadAsset and getStreamKeys look up by item identifier, so these keys must match those
     * identifiers.
     */
    private final HashMap<String, b.d.b.a.h.i> downloads;
    /**
     * Runs on the tracker's own thread, so posted store tasks run one at a time in posting order.
     */
    private final Handler handler;

    public DownloadTracker(
            Context context,
            m.a_2 dataSourceFactory,
            File actionFile,
            b.d.b.a.h.i.a_2[] actionDeserializers) {
        this.appContext = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        actionIndex = new b.d.b.a.h.h(actionFile);
        this.listeners = new HashMap<>();
        downloads = new HashMap<>();

        // The thread is started before getLooper because HandlerThread.getLooper returns null for
        // a thread that is not alive.
        HandlerThread thread = new HandlerThread("DownloadTracker");
        thread.start();
        handler = new Handler(thread.getLooper());

        // Runs after downloads is created; a read failure is only logged and the tracker starts
        // with no actions.
        loadActions(actionDeserializers);
    }


    b.d.b.a.i.c.b.c_2 createDashSource(Uri uri, String extension) {
        // Only type 0 from I.a(uri, extension) yields a source; any other value throws
        // IllegalStateException, which neither downloadAsset nor startDownloadForAsset catches.
        int type = I.a(uri, extension);
        if (type == 0) {
            return new b.d.b.a.i.c.b.c_2(uri, dataSourceFactory);
        } else {
            throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    /**
     * Putting under the same key replaces an earlier action for that id; the new set is then
     * queued for storage before the service is started.
     */
    void trackAction(b.d.b.a.h.i action) {
        downloads.put(I.a(action.f), action);
        postActionsUpdate();
        startDownloadService(action);
    }


    private void loadActions(b.d.b.a.h.i.a_2[] actionDeserializers) {
        try {
            b.d.b.a.h.i[] loadedActions = actionIndex.a(actionDeserializers);
            for (b.d.b.a.h.i action : loadedActions) {
                downloads.put(I.a(action.f), action);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to load tracked actions", e);
        }
    }

    private boolean canDownload() {
        // Wifi allows downloads whenever connected; mobile data needs the user setting, so a
        // device on mobile data with the setting off gets false.
        return NetworkUtils.isConnected(appContext) && (NetworkUtils.isWifiConnected(appContext) ||
                AppPreferences.getInstance().isDownloadWithMobileNetwork());
    }

    private static String buildUserAgent(Context context) {
        // Version code C and version name N give rnb_prod_android_C_N.
        return "rnb_{env}_android_{build}_{version}"
                .replace("{env}", "prod")
                .replace("{build}", String.valueOf(DeviceInfo.getVersionCode(context)))
                .replace("{version}", DeviceInfo.getVersionName(context));
    }

    private void postActionsUpdate() {
        // toArray copies the current values, so the store task on the other thread works on a
        // fixed array while this map keeps changing.
        b.d.b.a.h.i[] actions = downloads.values().toArray(new b.d.b.a.h.i[0]);
        handler.post(new StoreTrackedActionsTask(this, actions));
    }

    private void startDownloadService(b.d.b.a.h.i action) {
        b.d.b.a.h.p.b(appContext, AssetDownloadService.class, action, true);
    }

    /**
     * The protocol is HIQ by default and LOQ for locked items or sort order 2. Downloaded items
     * ignore it and use plain DASH. Recordings are requested for their padded window, as for
     * playback: start 9000 with start padding 3000 begins at 6000.
     */
    private c.a.k<StreamInfo> requestPlaylist(ContentItem item) {
        StreamProtocol protocol = StreamProtocol.DASH_OFFLINE_HIQ;
        if (item.isLocked() || item.getSortOrder() == 2) {
            protocol = StreamProtocol.DASH_OFFLINE_LOQ;
        }
        // A total count of exactly 1 fetches the single item as FEATURE with the chosen protocol,
        // whether or not it is downloaded.
        if (item.getTotalCount() == 1) {
            return ServiceLocator.contentService.fetchItem(item.getIdentifier(), ContentRole.FEATURE, protocol);
        } else if (item.isDownloaded()) {
            long from = item.getUpdatedAt() - item.getExpiryTime();
            // The end adds getLastWatched to getExpiresAt: expiresAt 20000 with lastWatched 2000
            // ends the window at 22000.
            long to = item.getExpiresAt() + item.getLastWatched();
            return ServiceLocator.contentService.fetchPageCached(item.getPosition(), StreamProtocol.DASH, from, to, 0);
        } else {
            long from = item.getUpdatedAt() - item.getExpiryTime();
            long to = item.getExpiresAt() + item.getLastWatched();
            return ServiceLocator.contentService.fetchPageCached(item.getPosition(), protocol, from, to, 0);
        }
    }

    Pair<Long, Long> calculateSizes(byte[] data) throws b.d.b.a.d.C, q.a_2 {
        // Each call builds a fresh data source carrying the app user agent before delegating to
        // the ExoDrmHelper downloader.
        w dataSource = new w(buildUserAgent(appContext));
        return ExoDrmHelper.createDownloader(appContext, dataSource)
                .a(data);
    }

    public List<z> getStreamKeys(String id) {
        // Ids with no action, and actions that are not of type x, give an empty list; for an x
        // action the list returned is its own g field.
        if (!downloads.containsKey(id)) {
            return Collections.emptyList();
        }
        b.d.b.a.h.i action = downloads.get(id);
        if (action instanceof x) {
            x downloadAction = (x) action;
            return downloadAction.g;
        }
        return Collections.emptyList();
    }

    @Override
    public void a(n downloadManager) {
        // Nothing starts while storage is very low; otherwise only the current bookmark is
        // downloaded, and only with a nonblank identifier and an allowed network.
        if (StorageUtils.isVeryLowStorage(appContext)) return;
        ContentItem item = ServiceLocator.bookmarkService.getCurrent();
        if (item != null) {
            if (!StringUtils.isNullOrBlank(item.getIdentifier()) && canDownload()) {
                downloadAsset(item);
            }
        }
    }

    @Override
    public void a(n downloadManager, n.c_2 downloadChange) {
        // The state is mapped whether or not a listener is registered for the id; only the
        // notification below needs one.
        int state = 0;
        b.d.b.a.h.i download = downloadChange.b;
        Throwable failure = downloadChange.f;
        // Derived the same way as the downloads keys, so the removal at the end of this method
        // finds the entry.
        String id = I.a(download.f);

        ContentItem item = ServiceLocator.bookmarkService.getItemById(id);
        Map<String, Integer> map = AppPreferences.getInstance().getMapErrorDownloadCounter();
        // Preferences may hold no counter map yet; the fresh map is saved only by branches that
        // call setMapErrorDownloadCounter.
        if (map == null) {
            map = new HashMap<>();
        }
        // Any change for an action with e set clears that item's failure count.
        if (download.e && item != null) {
            map.remove(item.getIdentifier());
            AppPreferences.getInstance().setMapErrorDownloadCounter(map);
        }
        {
            // Change code to listener state: 0 gives 1, 1 gives 2, 2 gives 3, 3 gives 1, and 4
            // gives 4 or 5; any other code leaves state 0.
            switch (downloadChange.c) {
                case 0:
                    state = 1;
                    break;
                case 1:
                    if (download.e) {
                        ((Application) appContext).getEventBus().post(new Quota());
                    }
                    state = 2;
                    break;
                case 2:
                    if (item != null) map.remove(item.getIdentifier());
                    AppPreferences.getInstance().setMapErrorDownloadCounter(map);
                    if (!download.e) {
                        NavigationTracker.getInstance().trackState("download-finished", "detail", null);
                    }
                    ((Application) appContext).getEventBus().post(new Quota());
                    state = 3;
                    break;
                case 3:
                    state = 1;
                    break;
                case 4:
                    if (item != null) {
                        // The first two failures use the default code and later ones the repeat
                        // code: a stored count of 2 on an item not downloaded yields ERROR_5021
                        // and stores 3, while counts 0 and 1 yield ERROR_5020.
                        ErrorCode defaultErrorCode = (!item.isDownloaded()) ? ErrorCode.ERROR_5020
                                : ErrorCode.ERROR_5010;
                        String errorParameter = "";
                        int count = 0;
                        if (map.containsKey(item.getIdentifier())) {
                            count = map.get(item.getIdentifier());
                        }
                        ErrorCode errorCode = count > 1 ? (item.isDownloaded() ? ErrorCode.ERROR_5011 : ErrorCode.ERROR_5021)
                                : defaultErrorCode;
                        map.put(item.getIdentifier(), count + 1);

                        ErrorInfo errorInfo = new ErrorInfo(errorCode, errorParameter);
                        ErrorReporter.getInstance().startErrorService(errorInfo);

                        // Saved after the increment so the next failure for this item reads the
                        // new count.
                        AppPreferences.getInstance().setMapErrorDownloadCounter(map);
                    }

                    // State 5 needs both an IOException failure and low storage; an IOException
                    // with enough storage, or any other failure, gives 4.
                    if (failure instanceof IOException && StorageUtils.isLowStorage(appContext))
                        state = 5;
                    else
                        state = 4;

                    ((Application) appContext).getEventBus().post(new Quota());
                    break;
            }

            // Listeners receive the mapped state and download.e synchronously, within this
            // callback.
            if (listeners.containsKey(id)) {
                for (int i = 0; i < listeners.get(id).size(); i++) {
                    listeners.get(id).get(i).onStatusChanged(state, download.e);
                }
            }
        }

        /* Update the stored item state and notify the user */

        Boolean isLowStorage = StorageUtils.isVeryLowStorage(appContext);
        // The item is saved only when storage is not very low, but the notification event is
        // posted either way.
        if (item != null) {
            if (!StringUtils.isNullOrBlank(item.getIdentifier())) {
                if (!download.e && downloadChange.c == 2) {
                    // Completion stores 3 through setDurationMinutes, the same value listeners
                    // received for code 2.
                    item.setDurationMinutes(3);
                    if (!isLowStorage) {
                        ServiceLocator.bookmarkService.addItem(item);
                    }
                    // {TITLE} is filled with the item's subtitle; the Setting flag is false here
                    // and true for the failure message below.
                    String downloadNotificationMessage = appContext.getString(R.string.download_finished_notification)
                            .replace("{TITLE}", item.getSubtitle());
                    ((Application) appContext).getEventBus().post(new Setting(downloadNotificationMessage, false));
                } else if (!download.e && downloadChange.c == 4) {
                    // The state computed above is stored, so it is 4 or 5.
                    item.setDurationMinutes(state);
                    if (!isLowStorage) {
                        ServiceLocator.bookmarkService.addItem(item);
                    }
                    String downloadNotificationMessage = appContext.getString(R.string.download_failed_notification)
                            .replace("{TITLE}", item.getSubtitle());
                    ((Application) appContext).getEventBus().post(new Setting(downloadNotificationMessage, true));
                }
            }
        }
        // Only e actions that complete and non-e actions that fail leave the map, and the smaller
        // set is then queued for storage; other outcomes keep the action tracked.
        if ((download.e && downloadChange.c == 2) || (!download.e && downloadChange.c == 4)) {
            downloads.remove(id);
            postActionsUpdate();
        }
    }

    public void startDownloadForAsset(ContentItem item) {
        // The action built here goes straight to the service and is not put into downloads, so
        // this tracker does not store it.
        if (item.getTitle() == null) return;
        b.d.b.a.h.i builder = createDashSource(Uri.parse(item.getTitle()), "mpd").a(I.c(item.getIdentifier()));
        startDownloadService(builder);
    }

    public void notifyStateChanged(String id, int state, boolean stopAction) {
        // Uses the same delivery loop as the state-change callback, for states reported from
        // outside the download manager.
        if (listeners.containsKey(id)) {
            for (int i = 0; i < listeners.get(id).size(); i++) {
                listeners.get(id).get(i).onStatusChanged(state, stopAction);
            }
        }
    }

    public void addListener(String id, DownloadStatusListener listener) {
        List<DownloadStatusListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        // Adding the same listener twice for one id keeps a single entry.
        if (!list.contains(listener))
            list.add(listener);
    }

    @Override
    public void b(n downloadManager) {

        // Stalled downloads are checked only if the DownloadManager singleton already exists; the
        // c() check then decides whether to run the same path as a(n).
        DownloadManager manager = DownloadManager.getInstanceIfCreated();
        if (manager != null) {
            manager.checkStalledDownloads();
        }
        if (downloadManager.c()) {
            a(downloadManager);
        }
    }

    public void downloadAsset(ContentItem item) {
        if (canDownload()) {
            if (!StringUtils.isNullOrBlank(item.getTitle())) {
                // Within 240000 ms of the stored start time the source path is taken: start
                // 1000000 and now 1200000 pass, since 1240000 is later. Each pass resets the start
                // time to now, so repeated calls keep the window open. Once the window lapses, the
                // item goes through startDownloadForAsset and its title is cleared.
                if ((item.getStartTime() + 240000L) > DateUtils.currentTimeMillis()) {
                    b.d.b.a.h.i currentAction = downloads.get(item.getIdentifier());
                    // An action already tracked for this identifier is reused instead of preparing
                    // the source again.
                    if (currentAction == null) {
                        b.d.b.a.i.c.b.c_2 source = createDashSource(Uri.parse(item.getTitle()), "mpd");
                        TrackSelectionCallback callback = new TrackSelectionCallback(source, item);
                        callback.prepare();
                    } else {
                        trackAction(currentAction);
                    }
                    item.setStartTime(DateUtils.currentTimeMillis());
                    ServiceLocator.bookmarkService.addItem(item);
                } else {
                    startDownloadForAsset(item);
                    item.setTitle(null);
                    ServiceLocator.bookmarkService.addItem(item);
                }
                // Returning here means a playlist is requested only for items whose title is
                // blank.
                return;
            }
            // The playlist result is handled by ManifestCallback, which receives this tracker and
            // the item.
            requestPlaylist(item)
                    .a(c.a.a.b.b_2.a())
                    .b(c.a.i.a_2.b())
                    .a(new ManifestCallback(this, item));
        }
    }

    /**
     * Hands every tracked action to the download service again, for example once downloads are
     * allowed on the current network.
     */
    void loadTrackedActions(n downloadManager) {
        // Only restarts the service for each action; the map is neither changed nor stored again
        // here.
        for (b.d.b.a.h.i action : downloads.values()) {
            startDownloadService(action);
        }
    }

    public void removeListener(String id, DownloadStatusListener listener) {
        // An emptied list stays in the map under its id.
        if (listeners.containsKey(id))
            listeners.get(id).remove(listener);
    }

    /**
     * prepare registers this object with the source, and the answer arrives in a(helper) or in the
     * error overload.
     */
    final class TrackSelectionCallback implements b.d.b.a.h.l.a_2 {
        final b.d.b.a.i.c.b.c_2 source;
        final ContentItem asset;
        final DownloadTracker tracker = DownloadTracker.this;

        TrackSelectionCallback(b.d.b.a.i.c.b.c_2 mediaSource, ContentItem item) {
            source = mediaSource;
            asset = item;
        }

        private int classifyFormat(b.d.b.a.q format) {
            // A result other than -1 from q.d(format.g) is returned as is, so any value besides 1
            // or 2 makes a(helper) skip the track.
            int type = b.d.b.a.m.q.d(format.g);
            if (type != -1) return type;

            String codec = b.d.b.a.m.q.f(format.d);
            if (codec != null) return 2;

            codec = b.d.b.a.m.q.a(format.d);
            if (codec != null) return 1;

            // With no codec match, the fields decide: l, m, t and u all -1 gives -1, l and m both
            // -1 with t or u set gives 1, and anything else gives 2.
            if (format.l == -1 && format.m == -1) {
                if (format.t == -1 && format.u == -1) return -1;
                return 1;
            }
            return 2;
        }

        final byte[] fetchManifestBytes() throws IOException,
                InterruptedException, q.a_2, C {
            w dataSource = new w(buildUserAgent(appContext));
            b.d.b.a.d.p request = b.d.b.a.i.c.i.a(dataSource.a(),
                    source.b().a(0));
            byte[] data = ExoDrmHelper.createDownloader(appContext, dataSource)
                    .a(request);
            return data;
        }

        public void prepare() {
            source.a(this);
        }

        @Override
        public void a(b.d.b.a.h.l helper) {
            List<a.b.h.i.l<b.d.b.a.q, b.d.b.a.h.A>> formatPairs = new ArrayList<>();
            List<b.d.b.a.h.A> tracks = new ArrayList<>();

            for (int i = 0; i < source.c(); i++) {
                A trackGroupArray = source.a(i);
                for (int j = 0; j < trackGroupArray.b; j++) {
                    y trackGroup = trackGroupArray.a(j);
                    for (int k = 0; k < trackGroup.a; k++) {
                        b.d.b.a.q track = trackGroup.a(k);
                        int type = classifyFormat(track);
                        // Every type-1 track is kept; a type-2 track is a candidate only when its
                        // n field exceeds 1.0, and is paired with its key for sorting.
                        if (type == 1) {
                            tracks.add(new b.d.b.a.h.A(i, j, k));
                        } else if (type == 2 && track.n > 1.0F) {
                            formatPairs.add(new a.b.h.i.l<>(track, new b.d.b.a.h.A(i, j, k)));
                        }
                    }
                }
            }
            int selectionIndex = 0;
            // With several candidates, the last one after sorting with ActionPriorityComparator is
            // chosen, or the one before it for a downloaded item with sort order 2: four
            // candidates pick index 3, or 2. A single candidate is taken as is, and with none no
            // type-2 track is added.
            if (formatPairs.size() > 1) {
                Collections.sort(formatPairs, new ActionPriorityComparator(this));
                int sortOrder = asset.getSortOrder();
                selectionIndex = formatPairs.size() - 1;
                if (asset.isDownloaded() && sortOrder == 2)
                    selectionIndex = formatPairs.size() - 2;
                a.b.h.i.l<b.d.b.a.q, b.d.b.a.h.A> selection =
                        formatPairs.get(selectionIndex);
                tracks.add(selection.b);
            } else if (formatPairs.size() == 1) {
                a.b.h.i.l<b.d.b.a.q, b.d.b.a.h.A> selection =
                        formatPairs.get(selectionIndex);
                tracks.add(selection.b);
            }

            // Downloaded items take the asynchronous ActionBytesCallable and ActionBytesCallback
            // route with the chosen tracks; others build an action from the source and track it at
            // once.
            if (asset.isDownloaded()) {
                c.a.k.b(new ActionBytesCallable(this))
                        .b(c.a.i.a_2.b())
                        .a(c.a.a.b.b_2.a())
                        .a(new ActionBytesCallback(this, tracks));
            } else {
                b.d.b.a.i.c.b.b_2 action = source.a(I.c(asset.getIdentifier()), tracks);
                trackAction(action);
            }
        }

        @Override
        public void a(b.d.b.a.h.l helper, IOException error) {
            // A preparation error is only logged: no action is tracked and no listener hears of
            // it.
            Log.e(TAG, "onPrepareError", error);
        }
    }
}
