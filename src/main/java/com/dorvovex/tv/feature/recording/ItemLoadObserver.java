/*
 * Passes loaded storage usage to the owner's checkStorage, the same handler that
 * RecordingItemListener feeds, and only logs failures.
 */
package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.Logger;

class ItemLoadObserver implements o<StorageUsage> {
    final RecordingPresenter owner;

    ItemLoadObserver(RecordingPresenter owner) {
        this.owner = owner;
    }

    /**
     * The disposable joins the owner's subscriptions, as with the other observers in this package.
     */
    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(StorageUsage storageUsage) {
        owner.checkStorage(storageUsage);
    }

    @Override
    public void a(Throwable throwable) {
        Logger.error(RecordingPresenter.TAG, "Error:", throwable);
    }

    @Override
    public void A() {
    }
}
