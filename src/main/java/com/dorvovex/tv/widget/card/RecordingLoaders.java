/*
 * Static entry points that build reactive pipelines from ServiceLocator sources and the mapper and
 * loader classes of this package, each producing Broadcast objects. Enrichment sets watched and
 * downloaded flags, replay start, recording event and schedule, and availability directly on the
 * Broadcast instances, so each stage passes on the same objects it received. sortRecordings hands
 * every item to loadRecording, then either only combines the results or runs mergeTargets when
 * some items carry a target broadcast id. loadRecording branches on domain type and kind into
 * loadSeriesDetails, loadSeries, or a channel lookup that continues through loadRecordingDetails
 * and loadScheduleDetails.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.RecordingFilterMode;

import java.util.HashMap;
import java.util.List;

public class RecordingLoaders {
    /**
     * RecordingTitleCollector starts loadRecording for each item in the emitted list and gathers
     * the per-item results.
     */
    public static c.a.k<List<Broadcast>> sortRecordings(c.a.k<List<Broadcast>> source) {
        return source.a(new RecordingTitleCollector());
    }

    public static c.a.k<List<Broadcast>> loadRecordings(c.a.k<List<Broadcast>> list, boolean watched) {
        // A true value asks getRecordings for ALL recordings, false only for LATEST.
        // RecordingMerger takes the list, title map, channels and schedules in exactly the
        // argument order below.
        RecordingFilterMode mode = watched ? RecordingFilterMode.ALL : RecordingFilterMode.LATEST;

        return c.a.k.a(
                list,
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelManager.getCurrentChannels(),
                ServiceLocator.recordingManager.getRecordings(mode, false),
                new RecordingMerger());
    }

    /**
     * RecordingsFlattener passes each item to loadSeries, which attaches recording info rather
     * than titles.
     */
    public static c.a.k<List<Broadcast>> loadTitles(c.a.k<List<Broadcast>> source) {
        return source.a(new RecordingsFlattener());
    }

    /**
     * The minimal EPG items for the ids go with the title map, channel map and subscription into
     * ProgramListCombiner, and the result then goes through sortRecordings for per-item
     * enrichment.
     */
    public static c.a.k<List<Broadcast>> loadRecordingsByIds(List<String> broadcastIds) {
        return sortRecordings(c.a.k.a(
                ServiceLocator.epgService.getMinimalItems(broadcastIds, true),
                ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.channelManager.getChannelMap(),
                ServiceLocator.contentManager.getSubscription(),
                new ProgramListCombiner()));
    }

    /**
     * RecordingTargetMerger expects the combined broadcasts first and the details for the series
     * ids second, matching the argument order here.
     */
    static c.a.n<List<Broadcast>> mergeTargets(List<c.a.k<Broadcast>> list, List<String> series) {
        return c.a.k.a(
                combineRecordings(list),
                ServiceLocator.epgService.getItemsByList(series),
                new RecordingTargetMerger());
    }

    /**
     * RecordingPlaybackLoader runs loadWithSubtitles on each item, which derives watched and
     * downloaded from the related broadcast ids.
     */
    public static c.a.k<List<Broadcast>> loadPlaybackState(c.a.k<List<Broadcast>> source) {
        return source.a(new RecordingPlaybackLoader());
    }

    /**
     * Called from RecordingSeriesLoader once the broadcast's channel is known. A null channel, or
     * one without either replay service, leaves replay start unchanged.
     */
    static c.a.k<Broadcast> loadRecordingDetails(Broadcast recording, Channel channel) {
        // Replay start only applies to channels offering a replay service
        if (channel != null && (channel.getIptvReplayTv() != null || channel.getOttReplayTv() != null)) {
            recording.setReplayServiceStartTime(channel.getReplayStart());
        }
        // The order matters: RecordingDetailsLoader sets the recording event first, and
        // RecordingFilterLoader then reaches the availability check, which reads that event.
        return ServiceLocator.recordingManager.getRecordingDetails(recording.getId()).b(new RecordingDetailsLoader(recording)).a(new RecordingFilterLoader(channel));
    }

    public static c.a.k<List<Broadcast>> loadRecordingsByKeys(List<String> programIdList) {
        // A new empty genre map is built on every call and passed to the search; the results then
        // go through ProgramListMapper and loadTitles.
        HashMap<String, String> genreMap = new HashMap<>();
        return loadTitles(c.a.k.a(ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.epgService.getSearchResultsForIds(programIdList, null, genreMap),
                new ProgramListMapper()));
    }

    public static c.a.k<List<Broadcast>> loadStatus(c.a.k<List<Broadcast>> source) {
        return source.a(new RecordingStatusUpdater());
    }

    /**
     * Details for the given ids are mapped by BroadcastContentListMapper, then each item goes
     * through loadSeries via loadTitles.
     */
    public static c.a.k<List<Broadcast>> loadRecordingsByFilter(List<String> filter) {
        return loadTitles(c.a.k.a(ServiceLocator.accountService.fetchDeviceMap(),
                ServiceLocator.epgService.getDetails(filter),
                new BroadcastContentListMapper()));
    }

    /**
     * RecordingScheduleAcceptor sets availability from the subscription features, then
     * RecordingFallback returns the broadcast itself in place of the subscription.
     */
    static c.a.k<Broadcast> loadScheduleDetails(Broadcast broadcast, Channel filter) {
        return ServiceLocator.contentManager.getSubscription().
                b(new RecordingScheduleAcceptor(broadcast, filter)).
                b(new RecordingFallback(broadcast));
    }


    /**
     * Every source in the list must yield a Broadcast, because RecordingsCollector casts each
     * value back.
     */
    static c.a.n<List<Broadcast>> combineRecordings(List<c.a.k<Broadcast>> single) {
        return c.a.k.a(single, new RecordingsCollector());
    }

    static c.a.k<Broadcast> loadWithSubtitles(Broadcast broadcast) {
        // Flags are only ever set to true here. Watched is set if any related id is completed
        // under stats type 2, and downloaded is set if any related id's download reports
        // getDurationMinutes equal to 3.
        if (broadcast.getRelatedBrodcastId() != null && !broadcast.getRelatedBrodcastId().isEmpty()) {
            for (String eventId : broadcast.getRelatedBrodcastId()) {
                if (ServiceLocator.statsReporter.findItem(eventId, 2).isCompleted()) {
                    broadcast.setWatched(true);
                    break;
                }
            }
            for (String eventId : broadcast.getRelatedBrodcastId()) {
                if (DownloadManager.getInstanceIfCreated() != null
                        && DownloadManager.getInstanceIfCreated().getDownloadById(eventId).getDurationMinutes() == 3) {
                    broadcast.setDownloaded(true);
                    break;
                }
            }
        }
        // loadEpisodes runs even when there are no related ids, and passes the id list on as it
        // is.
        return loadEpisodes(broadcast);
    }

    static c.a.k<Broadcast> loadRecording(Broadcast broadcast) {
        // Example: domain type 4 goes to loadSeriesDetails and domain 6 with kind 6 goes to
        // loadSeries; domain 6 with any other kind falls through to the generic path below.
        if (broadcast.getDomainType() == 4) {
            return loadSeriesDetails(broadcast);
        } else if (broadcast.getDomainType() == 6 && broadcast.getKind() == 6) {
            return loadSeries(broadcast);
        }

        String id = broadcast.getId();

        // For domain type 10 outside kind 6, stats and downloads are looked up under the recording
        // event's broadcast id, so getRecordingEvent must already be set.
        if (broadcast.getDomainType() == 10 && broadcast.getKind() != 6) {
            id = broadcast.getRecordingEvent().getBroadcastId();
        }

        // The stats type follows the domain type: domains 1 and 100 use their own value, and every
        // other domain uses 2.
        final boolean watched;
        if (broadcast.getDomainType() == 1) {
            watched = ServiceLocator.statsReporter.findItem(id, 1).isCompleted();
        } else if (broadcast.getDomainType() == 100) {
            watched = ServiceLocator.statsReporter.findItem(id, 100).isCompleted();
        } else {
            watched = ServiceLocator.statsReporter.findItem(id, 2).isCompleted();
        }

        broadcast.setWatched(watched);

        // Without a DownloadManager instance the downloaded flag keeps its previous value.
        if (DownloadManager.getInstanceIfCreated() != null) {
            broadcast.setDownloaded(DownloadManager.getInstanceIfCreated().getDownloadById(id).getDurationMinutes() == 3);
        }

        // Domain types 100 and 10, channel id 0, and a null or empty id all go straight to
        // c.a.k.b, skipping the channel lookup, the details step and the availability step.
        if (broadcast.getDomainType() == 100 || broadcast.getDomainType() == 10 || broadcast.getChannelId() == 0
                || broadcast.getId() == null || broadcast.getId().isEmpty()) {
            return c.a.k.b(broadcast);
        }
        return ServiceLocator.channelManager.getChannel(broadcast.getChannelId()).a(new RecordingSeriesLoader(broadcast));
    }

    /**
     * RecordingSeriesAttacher stores the detail item's related broadcast ids, then runs
     * loadWithSubtitles on the same broadcast.
     */
    private static c.a.k<Broadcast> loadSeriesDetails(final Broadcast broadcast) {
        return ServiceLocator.epgService.getDetailItem(broadcast.getId()).
                a(new RecordingSeriesAttacher(broadcast));
    }

    /**
     * Used by loadRecording for domain 6 with kind 6, and by RecordingsFlattener for every item.
     */
    static c.a.k<Broadcast> loadSeries(Broadcast broadcast) {
        return ServiceLocator.recordingManager.getRecordingInfo(broadcast.getId()).
                b(new RecordingAttacher(broadcast));
    }

    private static c.a.k<Broadcast> loadEpisodes(final Broadcast broadcast) {
        return ServiceLocator.recordingManager.getRecordingsByIds(broadcast.getRelatedBrodcastId()).
                b(new RecordingDetailAttacher(broadcast));
    }
}
