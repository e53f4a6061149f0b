/*
 * Second step of the storage check, reached from WatchProgressObserver at high archived usage. A
 * subscription with the base-package upselling feature shows the detail error. Any other result,
 * including a null subscription or one without features, hides the loading state. Only an error
 * continues to the deletion, with the parent's recording id and list.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;

class PlaybackStatusObserver implements c.a.o<Subscription> {
    final WatchProgressObserver parent;

    PlaybackStatusObserver(final WatchProgressObserver watchProgressObserver) {
        this.parent = watchProgressObserver;
    }

    @Override
    public void a(final c.a.b.b_2 d) {
        this.parent.presenter.disposables.add(d);
    }

    @Override
    public void a(final Subscription subscription) {
        if (subscription != null && subscription.getFeatures() != null && subscription.getFeatures().getBasePackageUpselling()) {
            this.parent.presenter.view.showDetailError();
            return;
        }

        this.parent.presenter.view.hideDetailLoading();
    }

    @Override
    public void a(final Throwable e) {
        Logger.error(RecordingDetailPresenter.TAG8, "error", e);
        this.parent.presenter.deleteRecordingsByIds(this.parent.recordingId, this.parent.recordingIds);

    }

    @Override
    public void A() {

    }
}
