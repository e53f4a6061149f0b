/*
 * Cached source of recording schedules. fetch asks the recording service for the current sortMode,
 * store writes the result to the recording DAO, and the get methods call the base class load with
 * a task object. sortMode is shared state: getStoredTime switches it to ALL, store and fetch both
 * read it, and invalidate resets it to LATEST. deduplicateRecordings collapses repeated airings
 * within a schedule and merges schedules that share a reference or global series id.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.SeasonEntry;
import com.dorvovex.tv.recording.model.SeriesEntry;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.FlagSource;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.ArrayList;
import java.util.List;

public class RecordingListLoader extends CachedDataSource<List<RecordingSchedule>> implements FlagSource {

    /**
     * Sort mode sent with fetch and saved by store; it stays LATEST until getStoredTime changes
     * it.
     */
    RecordingFilterMode sortMode = RecordingFilterMode.LATEST;

    /**
     * getStoredTime skips expiry only when this already equals ALL; invalidate clears it.
     */
    RecordingFilterMode pendingSortMode = null;
    private FlagSource validitySource;

    public RecordingListLoader(AppComponent contextProvider, ClientConfig config, TokenProvider tokenProvider, FlagSource validitySource) {
        super(contextProvider, config, tokenProvider);
        this.validitySource = validitySource;
    }

    /**
     * Mutates its inputs: with cmrMode false each schedule's events are replaced, and a matched
     * schedule is appended to. The result keeps first-occurrence order and holds only schedules
     * that did not merge into an earlier one.
     */
    List<RecordingSchedule> deduplicateRecordings(List<RecordingSchedule> schedules, boolean cmrMode) {
        List<RecordingSchedule> result = new ArrayList<>();
        for (RecordingSchedule newSchedule : schedules) {
            if (!cmrMode) {
                // keep only the earliest airing of the same program on the same channel
                List<BroadcastEvent> events = new ArrayList<>();
                // An event with a null programId is never matched and is always added. A match
                // needs a null or different broadcastId on the collected event plus equal
                // channelId and programId, so two events sharing a non-null broadcastId both stay.
                // On equal start times the collected event stays. Example: P on channel 5 at 200,
                // then P on channel 5 at 100, leaves only the 100 event, now at the end of the
                // list.
                for (BroadcastEvent event : newSchedule.getEvents()) {
                    int i = 0;
                    boolean found;
                    while (true) {
                        if (i >= events.size() || event.getProgramId() == null) {
                            found = false;
                            break;
                        }
                        if ((events.get(i).getBroadcastId() == null || !events.get(i).getBroadcastId().equals(event.getBroadcastId()))
                                && events.get(i).getChannelId() == event.getChannelId()
                                && events.get(i).getProgramId() != null && events.get(i).getProgramId().equals(event.getProgramId())) {
                            found = true;
                            break;
                        }
                        i++;
                    }

                    if (found) {
                        if (events.get(i).getStartMillis() <= event.getStartMillis()) {
                            continue;
                        }

                        events.remove(i);
                    }

                    events.add(event);
                }

                newSchedule.setEvents(events);
            }

            // merge into an already collected schedule with the same key or global series id
            boolean merged = false;
            // Two schedules match when both references are non-null and equal, or when the new
            // globalSeriesId is positive and equal to the collected one's; only the first match in
            // result receives the merge.
            for (RecordingSchedule rec : result) {
                if ((rec.getReference() == null || newSchedule.getReference() == null || !rec.getReference().equals(newSchedule.getReference()))
                        && (newSchedule.getGlobalSeriesId() <= 0L || rec.getGlobalSeriesId() != newSchedule.getGlobalSeriesId())) {
                    continue;
                }

                // Events from different schedules are appended without the per-schedule
                // deduplication above.
                rec.getEvents().addAll(newSchedule.getEvents());
                for (String genre : newSchedule.getGenreList()) {
                    if (!rec.getGenreList().contains(genre)) {
                        rec.getGenreList().add(genre);
                    }
                }

                // A merged type 1 schedule adds a SeriesEntry and a type 2 schedule adds a
                // SeasonEntry to the collected schedule. A type 2 schedule without events falls
                // back to its own season number and the collected schedule's reference, and with
                // neither, nothing is added.
                if (newSchedule.getType() == 1 && newSchedule.getEvents().size() > 0) {
                    rec.getSeries().add(new SeriesEntry(newSchedule, newSchedule.getEvents().get(0).getChannelId(), newSchedule.getGlobalSeriesId()));
                }

                if (newSchedule.getType() == 2) {
                    if (newSchedule.getEvents().size() > 0) {
                        rec.getSeasons().add(new SeasonEntry(newSchedule, newSchedule.getEvents().get(0).getSeasonNumber(), rec.getId(), newSchedule.getEvents().get(0).getChannelId()));
                    } else if (newSchedule.getSeasonNumber() > 0) {
                        rec.getSeasons().add(new SeasonEntry(newSchedule, newSchedule.getSeasonNumber(), rec.getId(), rec.getReference()));
                    }
                }

                // The collected schedule takes the lowest type seen, together with that schedule's
                // action, and at equal type the lowest action. Example: type 2 action 3 merged
                // with type 1 action 5 becomes type 1 action 5.
                if (rec.getType() > newSchedule.getType()) {
                    rec.setType(newSchedule.getType());
                    rec.setAction(newSchedule.getAction());
                } else if (rec.getType() == newSchedule.getType() && rec.getAction() > newSchedule.getAction()) {
                    rec.setAction(newSchedule.getAction());
                }

                merged = true;
                break;
            }

            // An unmatched schedule gets its own series or season entry by the same rules,
            // pointing to its own id, before it joins result.
            if (!merged) {
                if (newSchedule.getType() == 1 && newSchedule.getEvents().size() > 0) {
                    newSchedule.getSeries().add(new SeriesEntry(newSchedule, newSchedule.getEvents().get(0).getChannelId(), newSchedule.getGlobalSeriesId()));
                }

                if (newSchedule.getType() == 2) {
                    if (newSchedule.getEvents().size() > 0) {
                        newSchedule.getSeasons().add(new SeasonEntry(newSchedule, newSchedule.getEvents().get(0).getSeasonNumber(), newSchedule.getId(), newSchedule.getEvents().get(0).getChannelId()));
                    } else if (newSchedule.getSeasonNumber() > 0) {
                        newSchedule.getSeasons().add(new SeasonEntry(newSchedule, newSchedule.getSeasonNumber(), newSchedule.getId(), newSchedule.getReference()));
                    }
                }

                result.add(newSchedule);
            }
        }
        return result;
    }

    @Override
    public k<Boolean> observeEnabled() {
        return validitySource.observeEnabled();
    }

    public k<RecordingSchedule> getRecordingById(String id) {
       return load(false, new RecordingByIdCallable(this, id));
    }

    public k<List<RecordingSchedule>> getRecordings(boolean expire) {
        return load(expire, new ChannelListTask(this));
    }

    @Override
    public void store(List<RecordingSchedule> result) {
        // The sort mode is saved with the data, the DAO cache is cleared before saving, and the
        // first argument is true only for ALL.
        AppPreferences.getInstance().setRecordingFilter(sortMode);
        contextProvider.getRecordingDao().clearCache();
        contextProvider.getRecordingDao().saveRecordings(sortMode == RecordingFilterMode.ALL, result.toArray(new RecordingSchedule[result.size()]));
    }

    @Override
    public k<List<RecordingSchedule>> fetch() {
        // Passes the filtered request for the current sortMode, observeEnabled() and a
        // ChannelsMergeFunction to k.a.
        return k.a(config.recordingService.getFilteredRecordings(storage.getToken(), sortMode), observeEnabled(), new ChannelsMergeFunction(this));
    }

    public k<RecordingSchedule> fetchRecordingById(String recordingId) {
        return load(false, new ChannelLookupTask(this, recordingId));
    }

    public k<RecordingSchedule> getRecordingByKey(String selectedKey) {
        return load(false, new ChannelFetchTask(this, selectedKey));
    }

    @Override
    public void onCleared() {
        contextProvider.getRecordingDao().clearCache();
    }

    @Override
    public long getValidityPeriod() {
        // 28,800,000 is eight hours when counted in milliseconds, the same value
        // RecordingStorageLoader and ServiceSettingsLoader use.
        return 28800000L;
    }

    @Override
    public String getKey() {
        return "RecordingList";
    }

    @Override
    public void invalidate() {
        // Resets both sort modes after the base invalidation; removeTimestamp does not reset them.
        super.invalidate();
        sortMode = RecordingFilterMode.LATEST;
        pendingSortMode = null;
    }

    public k<List<RecordingSchedule>> getStoredTime() {
        // sortMode stays ALL for later fetch and store calls until invalidate. Because it is set
        // first, expire is false only when pendingSortMode is already ALL.
        sortMode = RecordingFilterMode.ALL;
        boolean expire = pendingSortMode == null || pendingSortMode != sortMode;
        return load(expire, new ChannelListFallbackTask(this));
    }

    public void removeTimestamp() {
        super.invalidate();
    }

}
