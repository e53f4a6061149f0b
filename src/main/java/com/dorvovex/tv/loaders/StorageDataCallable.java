/*
 * Loader that returns the storage usage that RecordingStorageLoader.store saved in AppPreferences;
 * RecordingStorageLoader.getUsage passes it to load.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.AppPreferences;

class StorageDataCallable implements Loader<StorageUsage> {
    final RecordingStorageLoader owner;
    StorageDataCallable(RecordingStorageLoader owner) {
        this.owner = owner;
    }

    @Override
    public StorageUsage run() {
        return AppPreferences.getInstance().getStorage();
    }
}
