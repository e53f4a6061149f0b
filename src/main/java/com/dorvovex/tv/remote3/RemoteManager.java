package com.dorvovex.tv.remote3;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * Single shared instance, created lazily on the first getInstance call.
 */
public class RemoteManager {

    static final String TAG = "com.dorvovex.tv.e.l.d";
    private static RemoteManager instance;
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private MainActivity activity;
    boolean powerRequested;
    Callback callback;

    private RemoteManager() {
    }

    public static RemoteManager getInstance() {
        if (null == instance) {
            instance = new RemoteManager();
        }
        return instance;
    }

    /**
     * activity must already be set, so this is reached only through attach.
     */
    private void subscribeStatus() {

        disposables.b(((Application)activity.getApplication())
            .getEventBus()
            .getEvents()
            .a(8000L, TimeUnit.MILLISECONDS)
            .b(c.a.i.a_2.b())
            .a(c.a.a.b.b_2.a())
            .c(new StatusListener(this)));
    }

    /**
     * The callback is replaced even while a request is pending, so only the latest caller is
     * notified. While a request is pending, repeat calls send nothing new; a failed request is no
     * longer pending.
     */
    public synchronized void powerOn(Callback callback) {

        this.callback = callback;
        if (powerRequested) {
            return;
        }
        powerRequested = true;
        ServiceLocator.playbackService.notifyStatus("Power", false).a(new PowerFailedListener(this)).c(new PowerSentListener(this));
    }

    /**
     * Stores the activity, then subscribes a StatusListener bound to this manager.
     */
    public void attach(MainActivity activity) {
        this.activity = activity;
        subscribeStatus();
    }

    public void dispose() {
        disposables.a();
    }


}
