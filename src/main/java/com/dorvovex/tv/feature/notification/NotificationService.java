/*
 * Bound service that keeps ServiceLocator.notificationHandler subscribed for its lifetime: it
 * subscribes after super.onCreate and unsubscribes before super.onDestroy. Its binder returns the
 * service itself as the callback, so a client reaches onNotification and replaces the handler's
 * listener.
 */
package com.dorvovex.tv.feature.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.reconnect.ConnectionListener;

public class NotificationService extends Service implements NotificationCallback {

    private final IBinder binder = new NotificationBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onNotification(ConnectionListener connectionListener) {
        ServiceLocator.notificationHandler.setListener(connectionListener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.notificationHandler.subscribe();
    }

    @Override
    public void onDestroy() {
        ServiceLocator.notificationHandler.unsubscribe();
        super.onDestroy();
    }
}
