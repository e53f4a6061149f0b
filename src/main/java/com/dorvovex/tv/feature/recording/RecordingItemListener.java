package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.api.RecordingManager;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;

/**
 * Forwards each storage status change to the owner's checkStorage, so pushed updates take the same
 * path as the loaded ones in ItemLoadObserver.
 */
class RecordingItemListener implements RecordingManager.StatusListener {
    final RecordingPresenter owner;

    RecordingItemListener(RecordingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(StorageUsage storageUsage) {
        owner.checkStorage(storageUsage);
    }
}
