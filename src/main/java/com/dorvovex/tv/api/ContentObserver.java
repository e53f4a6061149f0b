/*
 * Receives StorageUsage values for a RecordingManager. Each one is saved through
 * AppPreferences.setStorage and then, if the manager has a listener, passed to its
 * onStatusChanged. The b_2, Throwable and A() callbacks do nothing.
 */
package com.dorvovex.tv.api;

import c.a.b.b_2;
import c.a.o;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.AppPreferences;

class ContentObserver implements o<StorageUsage> {
    final RecordingManager repository;

    ContentObserver(RecordingManager recordingManager) {
        this.repository = recordingManager;
    }

    @Override
    public void a(b_2 d) {
    }

    @Override
    public void a(StorageUsage s) {
        AppPreferences.getInstance().setStorage(s);
        if (this.repository.listener != null) {
            this.repository.listener.onStatusChanged(s);
        }
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void A() {
    }
}
