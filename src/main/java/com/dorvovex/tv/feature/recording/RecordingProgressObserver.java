/*
 * Gates a deletion of items on storage usage. Below 90% archived it deletes at once; at 90% or
 * more it first fetches the subscription and lets a RecordingCheckObserver decide. The items and
 * callback are kept for whichever path ends in deleteRecordings2.
 */
package com.dorvovex.tv.feature.recording;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.Logger;

import java.util.List;

class RecordingProgressObserver implements o<StorageUsage> {
    final RecordingPresenter owner;
    final List items;
    final RecordingPresenter.CompletionCallback callback;

    RecordingProgressObserver(RecordingPresenter owner, List items, RecordingPresenter.CompletionCallback callback) {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void a(b_2 disposable) {
        owner.subscriptions.add(disposable);
    }

    @Override
    public void a(StorageUsage storageUsage) {
        // The bound is inclusive: 89 deletes directly, while 90 goes through the subscription
        // check.
        if (storageUsage.getArchivedPercentage() >= 90) {
            ServiceLocator.contentManager.getSubscription()
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new RecordingCheckObserver(this));
        } else {
            owner.deleteRecordings2(items, callback);
        }
    }

    @Override
    public void a(Throwable throwable) {
        // If usage cannot be read, deletion proceeds as in the low-usage case.
        Logger.error(RecordingPresenter.TAG, "Error: ", throwable);
        owner.deleteRecordings2(items, callback);
    }

    @Override
    public void A() {
    }
}
