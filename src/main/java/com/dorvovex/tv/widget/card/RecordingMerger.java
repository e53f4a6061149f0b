/*
 * Builds the list of broadcasts that match a recording schedule, attaching a UI recording item
 * built from that schedule, the titles and the channels. Each recording is checked against the
 * schedules in order. A schedule whose reference equals the recording id matches directly. For
 * kind 5, a schedule event with that broadcast id matches and also sets the downloaded flag; for
 * kind 6, a series entry with that reference matches. Recordings with no match are left out of the
 * result.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.SeriesEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RecordingMerger implements c.a.d.f_2<List<Broadcast>, Map<String, LocalizedTitle>, List<Channel>, List<RecordingSchedule>, List<Broadcast>> {
    @Override
    public List<Broadcast> a(List<Broadcast> recordings, Map<String, LocalizedTitle> titles, List<Channel> channels, List<RecordingSchedule> schedules) throws Exception {
        final List<Broadcast> mergedList = new ArrayList<>();
        for (Broadcast recording : recordings) {
            final boolean isMovie = recording.getKind() == 5;
            final boolean isSeries = recording.getKind() == 6;
            // Only a direct reference match ends this loop. The inner breaks for movies and series
            // end just the event scans, so later schedules are still checked.
            for (RecordingSchedule schedule : schedules) {
                if (schedule.getReference() != null && recording.getId().equals(schedule.getReference())) {
                    // This is a recording.
                    recording.setUiRecording(RecordingItemMapper2.buildSeriesItem(schedule, titles, channels));
                    mergedList.add(recording);
                    break;
                } else if (isMovie && schedule.getEvents() != null) {
                    // Recorded/downloaded movies
                    for (BroadcastEvent event : schedule.getEvents()) {
                        if (recording.getId().equals(event.getBroadcastId())) {
                            recording.setUiRecording(RecordingItemMapper2.buildSeriesItem(schedule, titles, channels));
                            // This branch sets downloaded to false when no DownloadManager exists,
                            // while the other branches leave that flag untouched.
                            recording.setDownloaded(DownloadManager.getInstanceIfCreated() != null
                                    && DownloadManager.getInstanceIfCreated().getDownloadById(recording.getId()).getDurationMinutes() == 3);
                            mergedList.add(recording);
                            break;
                        }
                    }
                }

                // The series check runs independently of the if/else above, so it is also reached
                // after a movie match in the same schedule.
                if (isSeries && schedule.getSeries() != null) {
                    // This is a series.
                    for (SeriesEntry event : schedule.getSeries()) {
                        if (recording.getId().equals(event.getReference())) {
                            recording.setUiRecording(RecordingItemMapper2.buildSeriesItem(schedule, titles, channels));
                            mergedList.add(recording);
                            break;
                        }
                    }
                }
            }
        }
        return mergedList;
    }
}
