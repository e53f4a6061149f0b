/*
 * For every broadcast in the list, sets watched from stats type 1 and downloaded from the download
 * manager, both keyed by the broadcast's own id. Each broadcast then goes through c.a.k.b and the
 * results are gathered with combineRecordings; loadStatus uses it.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

final class RecordingStatusUpdater implements c.a.d.j<List<Broadcast>, c.a.n<List<Broadcast>>> {
    @Override
    public c.a.n<List<Broadcast>> apply(List<Broadcast> recordings) throws Exception {
        final List<c.a.k<Broadcast>> items = new ArrayList<>();
        for (Broadcast recording : recordings) {
            recording.setWatched(ServiceLocator.statsReporter.findItem(recording.getId(), 1).isCompleted());
            // This line reads DownloadManager.getInstanceIfCreated with no null check, so it
            // requires a manager instance to exist.
            recording.setDownloaded(DownloadManager.getInstanceIfCreated().getDownloadById(recording.getId()).getDurationMinutes() == 3);
            items.add(c.a.k.b(recording));
        }
        return RecordingLoaders.combineRecordings(items);
    }
}
