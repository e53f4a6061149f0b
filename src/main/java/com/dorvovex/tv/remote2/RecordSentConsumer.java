/*
 * Handles a successful Record request: it logs it, clears the recording manager's caches and, when
 * an activity was given, posts an Alarm on the app event bus.
 */
package com.dorvovex.tv.remote2;

import android.app.Activity;
import android.util.Log;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.core.ServiceLocator;

import g.p;
import io.reactivex.functions.Consumer;

class RecordSentConsumer implements Consumer<p<Void>> {
    final RemoteControlPresenter presenter;
    final Activity activity;

    RecordSentConsumer(RemoteControlPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void accept(p<Void> voidResponse) throws Exception {
        Log.d(RemoteControlPresenter.TAG, "Sent keyRecord");
        ServiceLocator.recordingManager.clearCaches();
        // A null activity skips only the bus post; the caches are still cleared.
        if (activity != null)
            ((Application) activity.getApplication()).getEventBus().post(new Alarm());
    }
}
