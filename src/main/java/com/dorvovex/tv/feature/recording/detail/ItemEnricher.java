/*
 * Last step of RecordingStore.loadById: it marks the ProgramInfo as watched from the stats
 * reporter's record for the recording id and, when a DownloadManager exists, sets its downloaded
 * flag, then passes the same instance to k.b.
 */
package com.dorvovex.tv.feature.recording.detail;

import c.a.d.j;
import c.a.k;
import c.a.n;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.detail.ProgramInfo;

class ItemEnricher implements j<ProgramInfo, n<ProgramInfo>> {
    final RecordingStore owner;
    final String id;

    ItemEnricher(RecordingStore owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public n<ProgramInfo> apply(ProgramInfo item) throws Exception {
        item.setWatched(ServiceLocator.statsReporter.findItem(id, 2).isCompleted());
        // Without a created DownloadManager the downloaded flag is left as it was.
        if (DownloadManager.getInstanceIfCreated() != null) {
            item.setDownloaded(DownloadManager.getInstanceIfCreated().getDownloadById(id).getDurationMinutes() == 3);
        }

        return k.b(item);
    }
}
