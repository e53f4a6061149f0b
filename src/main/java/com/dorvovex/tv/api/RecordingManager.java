package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.loaders.RecordingListLoader;
import com.dorvovex.tv.loaders.RecordingStorageLoader;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.model.settings.Settings;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.FlagSource;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.ArrayList;
import java.util.List;

public class RecordingManager extends BaseService {

    StatusListener listener;

    private FlagSource settings;

    public interface StatusListener {
        void onStatusChanged(StorageUsage usage);
    }

    RecordingListLoader localRecordings;
    RecordingStorageLoader remoteRecordings;

    /**
     * Class constructor.
     *
     * @param appComponent  the AppComponent.
     * @param cacheProvider the cache provider.
     * @param authComponent the auth component.
     * @param settings      the flag source.
     */
    public RecordingManager(AppComponent appComponent, ClientConfig cacheProvider, TokenProvider authComponent, FlagSource settings) {
        super(appComponent, cacheProvider, authComponent);
        // Only the list loader receives the flag source; the storage loader is built without it.
        localRecordings = new RecordingListLoader(appComponent, cacheProvider, this.accountProvider, settings);
        remoteRecordings = new RecordingStorageLoader(appComponent, cacheProvider, this.accountProvider);
        this.settings = settings;
    }

    public k<Object> removeRecordingWithPadding(final String recordingId, final boolean reserveTimeGap, final String paddingStart, final String paddingEnd) {
        // Without a reserved time gap the padding arguments are ignored and the plain delete is
        // sent, with SessionResetAction instead of RefreshPagesActionB.
        if (reserveTimeGap) {
            return context.recordingService
                    .scheduleSeriesRecording(getToken(), recordingId, paddingStart, paddingEnd)
                    .a(new RefreshPagesActionB(this));
        }
        return context.recordingService
                .cancelSeriesRecording(getToken(), recordingId)
                .a(new SessionResetAction(this));
    }

    private k<StorageUsage> getRecordingStatus(boolean isFastUpdate) {
        return remoteRecordings.getUsage(isFastUpdate);
    }

    /**
     * Static bridge so PaddedRecordingMapper, a separate class, can reach the private
     * computePaddingStart.
     */
    static String access$300(RecordingManager recordingManager, Settings settings) {
        return recordingManager.computePaddingStart(settings);
    }

    final k<Object> recordWithPadding(String recordingId, String channelId, boolean reserveTimeGaps, String paddingStart, String paddingEnd) {
        // Padding strings are sent only when reserveTimeGaps is true; otherwise the plain schedule
        // call is used with RefreshOnRun instead of ClearCachesAction2.
        if (reserveTimeGaps) {
            return context.recordingService
                    .scheduleSeasonRecording(getToken(), recordingId, channelId, paddingStart, paddingEnd)
                    .a(new ClearCachesAction2(this));
        }
        return context.recordingService
                .cancelSeasonRecording(getToken(), recordingId, channelId)
                .a(new RefreshOnRun(this));
    }

    /**
     * Computes the padding end for a recording.
     *
     * @param settings the settings.
     * @return a String containing the padding time
     */
    private String computePaddingEnd(Settings settings) {
        int seconds = 10 * 60; // 10 minutes
        // Null settings keep the 600-second default. A null or non-numeric setting makes parseInt
        // throw NumberFormatException, which is logged and also keeps the default.
        if (settings != null) {
            String paddingEnd = settings.getSetting("RecordingPaddingEnd");
            try {
                seconds = Integer.parseInt(paddingEnd);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The 1000L factor widens to long before multiplying, so large second counts cannot
        // overflow int; 600 becomes 600000 ms. Negative values are not rejected.
        return DateUtils.formatDuration(seconds * 1000L);
    }

    /**
     * Static bridge to the private addNonEmptyRecordings for callers outside this class.
     */
    static void access$400(RecordingManager recordingManager, List<RecordingSchedule> recordings, RecordingSchedule schedule) {
        recordingManager.addNonEmptyRecordings(recordings, schedule);
    }

    /**
     * Static bridge so PaddedRecordingMapper can reach the private computePaddingEnd.
     */
    static String access$500(RecordingManager recordingManager, Settings settings) {
        return recordingManager.computePaddingEnd(settings);
    }

    /**
     * Computes the padding start for a recording.
     *
     * @param settings the settings.
     * @return a String containing the padding start time
     */
    private String computePaddingStart(Settings settings) {
        // Same rules as computePaddingEnd with a 120-second default; 120 becomes 120000 ms.
        int seconds = 120;
        if (settings != null) {
            String paddingStart = settings.getSetting("RecordingPaddingStart");
            try {
                seconds = Integer.parseInt(paddingStart);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return DateUtils.formatDuration(seconds * 1000L);
    }

    private k<List<RecordingSchedule>> fetchRecordings() {
        // The load flag is always false here; getRecordings with LATEST is the only path that
        // passes a caller's flag.
        return localRecordings.getRecordings(false);
    }

    /**
     * Keeps only the finished events of a schedule and adds the schedule to the list
     * if it still has events afterwards.
     *
     * @param recordings the list the schedule is added to.
     * @param schedule   the schedule whose events are filtered.
     */
    private void addNonEmptyRecordings(List<RecordingSchedule> recordings, RecordingSchedule schedule) {
        // create a new list and only add finished events
        List<BroadcastEvent> validEvents = new ArrayList<BroadcastEvent>();
        for (BroadcastEvent event : schedule.getEvents()) {
            if (event.isFinished()) {
                validEvents.add(event);
            }
        }
        // The schedule's events are replaced even when it is not added, so callers see only
        // finished events on it afterwards.
        schedule.setEvents(validEvents);
        // Schedules left with no finished event are not added.
        if (schedule.getEvents().size() > 0) {
            recordings.add(schedule);
        }
    }

    /**
     * Removes recordings.
     *
     * @param recordingId     the recording id.
     * @param reserveTimeGaps indicates if time gaps are reserved.
     * @param paddingStart    the padding start.
     * @param timestamp       the padding end.
     * @return the completable that removes the recordings.
     */
    final k<Object> removeRecordings(String recordingId, boolean reserveTimeGaps, String paddingStart, String timestamp) {
        // Padding values are sent only when reserveTimeGaps is true, and each branch attaches a
        // different follow-up action.
        if (reserveTimeGaps) {
            return this.context.recordingService
                    .scheduleSingleRecording(getToken(), recordingId, paddingStart, timestamp)
                    .a(new ProfileResetAction(this));
        }
        return this.context.recordingService
                .cancelSingleRecording(getToken(), recordingId)
                .a(new ClearCachesAction(this));
    }


    /**
     * Filters the recording list by the given string.
     *
     * @param s the string to filter by
     * @return a Single with the list of recordings.
     */
    public c.a.k<List<RecordingSchedule>> findRecordings(String s) {
        // Built on fetchRecordings, so the filter always runs over a list requested with the load
        // flag false.
        return fetchRecordings().b(new FilterByPrefix(this, s));
    }

    /**
     * Schedules the described recording
     */
    public c.a.k<Object> scheduleRecording(final String channelId, final String timestamp, final boolean reserveTimeGaps) {
        // The paddings are derived from the settings this yields, not from values stored in this
        // manager.
        c.a.k<Settings> loader = ServiceLocator.contentManager.getWatchedStatus();
        return loader.a(
                new PaddedRecordingMapper(
                        this,
                        channelId,
                        timestamp,
                        reserveTimeGaps)
        );
    }

    /**
     * Schedules the described recording
     */
    public c.a.k<Object> scheduleRecordingSeries(final String seriesId, final boolean reserveTimeGaps) {
        // Same settings-first flow as scheduleRecording, with LoadPageForKey handling the
        // settings.
        c.a.k<Settings> loader = ServiceLocator.contentManager.getWatchedStatus();
        return loader.a(
                new LoadPageForKey(this, seriesId, reserveTimeGaps)
        );
    }

    @Override
    public void reset() {
        // Unlike clearCaches, this invalidates the list loader fully instead of only removing its
        // timestamp.
        localRecordings.invalidate();
        remoteRecordings.invalidate();
    }

    /**
     * Loads a single recording schedule.
     *
     * @param timestamp the value the recording is looked up by.
     */
    public c.a.k<RecordingSchedule> getRecordingDetails(String timestamp) {
        return localRecordings.getRecordingById(timestamp);
    }

    /**
     * Loads the recordings for the given filter mode.
     *
     * @param mode       LATEST loads the recording list, any other mode the stored list
     * @param loadRemote passed on when the latest recordings are loaded
     */
    public c.a.k<List<RecordingSchedule>> getRecordings(RecordingFilterMode mode, boolean loadRemote) {
        c.a.k<List<RecordingSchedule>> list;
        // Only LATEST uses loadRemote; every other mode reads getStoredTime and ignores it. Both
        // results pass through ErrorToEmptyList.
        if (mode == RecordingFilterMode.LATEST) {
            list = localRecordings.getRecordings(loadRemote);
        } else {
            list = localRecordings.getStoredTime();
        }
        return list.d(new ErrorToEmptyList(this));
    }

    public c.a.k<RecordingSchedule> getRecordingInfo(final String channelId) {
        return localRecordings.fetchRecordingById(channelId);
    }

    public k<Object> unscheduleRecording(String channelId, boolean b) {
        return ServiceLocator.contentManager.getWatchedStatus().a(new ResultMapper(this,channelId,b));
    }

    public k<BroadcastEvent> getRecordingsByIds(List<String> ids) {
        return getAllRecordings().b(new FindContentByIds(this,ids));
    }

    public k<List<BroadcastEvent>> getAllRecordings() {
        return fetchRecordings().b(new FlattenContentList(this));
    }

    public k<RecordingSchedule> getRecordingByKey(String seriesId) {
        return getRecording(seriesId,false);
    }

    public c.a.k<RecordingSchedule> getRecordingMetadata(String timestamp) {
        return localRecordings.getRecordingByKey(timestamp);
    }


    public k<RecordingSchedule> getRecording(String seriesId, boolean hasLatestRecordings) {
        // hasLatestRecordings true selects ALL, so the stored list is searched; false selects
        // LATEST with the load flag false.
        return getRecordings(hasLatestRecordings ? RecordingFilterMode.ALL : RecordingFilterMode.LATEST, false)
                .b(new FindBySeriesId(this,seriesId));
    }

    public k<BroadcastEvent> getRecordingEvent(String eventId) {
        // Always searches the LATEST list with the load flag false.
        return getRecordings(RecordingFilterMode.LATEST, false).b(new FindContentById(this, eventId));
    }

    public k<StorageUsage> getStorageUsage() {
        return getRecordingStatus(false);
    }

    /**
     * Only one listener is held; setting a new one replaces the previous.
     */
    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * By-reference entries go to updateList, all others to deleteList; an empty input still issues
     * both calls with empty lists.
     */
    public k<Object> applyRecordingUpdates(List<RetentionInfo> modifiedRetentions) {
        List<String> updateList = new ArrayList<>();
        List<String> deleteList = new ArrayList<>();
        for (RetentionInfo recordingId : modifiedRetentions) {
            if (recordingId.isByReference()) {
                updateList.add(recordingId.getIdentifier());
            } else {
                deleteList.add(recordingId.getIdentifier());
            }
        }
        return k.b(context.recordingService.updateRecordingOptions(getToken(), deleteList), context.recordingService.updateManualRecordingOptions(getToken(), updateList)).a(new RefreshPagesAction(this));
    }

    public k<Object> applyRecordingBatch(List<RetentionInfo> modifiedRetentions) {
        // Same split as applyRecordingUpdates, but the lists go to the remove and delete endpoints
        // and RefreshOnRunC is attached.
        List<String> updateList = new ArrayList<>();
        List<String> deleteList = new ArrayList<>();
        for (RetentionInfo recordingId : modifiedRetentions) {
            if (recordingId.isByReference()) {
                updateList.add(recordingId.getIdentifier());
            } else {
                deleteList.add(recordingId.getIdentifier());
            }
        }
        // create and merge individual updates
        return k.b(
                context.recordingService.deleteSingleRecordings(getToken(), deleteList),
                context.recordingService.deleteManualRecordings(getToken(), updateList))
                .a(new RefreshOnRunC(this));
    }

    public k<Object> applyRetentionChanges(List<RetentionInfo> modifiedRetentions) {
        // Identifiers are split by isByReference so each group reaches its own retention endpoint;
        // either list may be empty and is still sent.
        List<String> referenceIds = new ArrayList<>();
        List<String> otherIds = new ArrayList<>();
        for (RetentionInfo retention : modifiedRetentions) {
            if (retention.isByReference()) {
                referenceIds.add(retention.getIdentifier());
            } else {
                otherIds.add(retention.getIdentifier());
            }
        }
        // create and merge individual updates
        return k.b(
                context.recordingService.keepSingleRecordingForever(getToken(), otherIds),
                context.recordingService.keepManualRecordingsForever(getToken(), referenceIds))
                .a(new RefreshOnRunB(this));
    }

    final void reloadRecordings() {
        // Each call hands a new ContentObserver for this manager to the storage usage stream.
        getStorageUsage()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ContentObserver(this));

    }

    public void clearCaches() {
        // Lighter than invalidate: the list loader only loses its timestamp, while the storage
        // loader is invalidated.
        localRecordings.removeTimestamp();
        remoteRecordings.invalidate();
    }

    /**
     * Indicates if all recordings are shown.
     *
     * @return true if all recordings are shown, false otherwise.
     */
    public boolean isShowingAllRecordings() {
        // Reads the app-wide preference, not state held by this manager, so the result follows the
        // stored filter.
        AppPreferences preferences = AppPreferences.getInstance();
        return preferences.getRecordingFilter() == RecordingFilterMode.ALL;
    }

    /**
     * Indicates whether the cache is valid.
     *
     * @return true if it is valid, false otherwise.
     */
    public boolean hasValidCache() {
        return this.localRecordings.isValid();
    }

    /**
     * Reads the long preference stored under the recording list's key.
     *
     * @return the stored value.
     */
    public long getLastModified() {
        return AppPreferences.getInstance().getLongValue(this.localRecordings.getKey());
    }
}
