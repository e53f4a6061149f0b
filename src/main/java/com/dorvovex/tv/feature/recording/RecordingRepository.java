/*
 * Static entry points that build ProgramInfo results from the services in ServiceLocator. The load
 * methods produce new results. The refresh methods write fetched data into the caller's
 * ProgramInfo and pass that same instance on. refreshRecording chains into refreshRecordingDetails
 * through RecordingDetailMapper, so a full refresh first stores the recording event and then
 * applies the subscription-based update.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.content.model.DetailedContent;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.List;

public class RecordingRepository {

    protected static c.a.k<ProgramInfo> loadRecordingItem(DetailedContent recording) {
        return loadRecordingsWithChannels(recording.getGenreIds(), recording.getChannelId())
            .a(new RecordingItemMapper(recording));
    }

    /**
     * Same as loadFilteredRecordings with isManualRecordings set to false.
     */
    public static c.a.k<List<ProgramInfo>> loadRecordings(List<String> includedSources) {
        return loadFilteredRecordings(includedSources, false);
    }

    /**
     * Combines the account service's device map with the channel for channelId, and hands both to
     * TitleJoiner along with the requested list.
     */
    protected static c.a.k<a.b.h.i.l<String, Channel>> loadRecordingsWithChannels(List<String> requested, int channelId) {
        return c.a.k.a(
            ServiceLocator.accountService.fetchDeviceMap(),
            ServiceLocator.channelManager.getChannel(channelId),
            new TitleJoiner(requested)
        );
    }

    public static c.a.k<List<ProgramInfo>> loadFilteredRecordings(List<String> includedTypes, Boolean isManualRecordings) {
        return ServiceLocator.epgService.getItemsByList(includedTypes)
                            .a(new RecordingsCombiner2(includedTypes, isManualRecordings));
    }

    /**
     * Sets watched from the stats item for this id with code 2. The downloaded flag is changed
     * only when a DownloadManager instance already exists; otherwise it keeps its previous value.
     */
    static void updateRecordingState(ProgramInfo programInfo) {
        programInfo.setWatched(ServiceLocator.statsReporter.findItem(programInfo.getId(), 2).isCompleted());
        if (DownloadManager.getInstanceIfCreated() != null)
            programInfo.setDownloaded(DownloadManager.getInstanceIfCreated().getDownloadById(programInfo.getId()).getDurationMinutes() == 3);
    }

    /*
     * item update methods
     * the caller provided object instance is updated by its ID and returned
     */

    static c.a.k<ProgramInfo> refreshRecording(ProgramInfo recording, Channel recordingSource) {
        // Looks up the recording event by this recording's id and stores it on the same instance
        // via RecordingUpdateFunction. It then passes that instance to refreshRecordingDetails
        // through RecordingDetailMapper.
        return ServiceLocator.recordingManager.getRecordingEvent(recording.getId())
                .b(new RecordingUpdateFunction(recording))
                .a(new RecordingDetailMapper(recordingSource));
    }

    static c.a.k<ProgramInfo> refreshRecordingDetails(ProgramInfo recording, Channel recordingSource) {
        return ServiceLocator.contentManager.getSubscription()
                .b(new ItemUpdateConsumer(recording, recordingSource))
                .b(new ConstantItemFunction(recording));
    }
}
