/*
 * Binder that hands a bound client the NotificationCallback given at construction, so the client
 * can call it directly.
 */
package com.dorvovex.tv.feature.notification;

import android.os.Binder;

public class NotificationBinder extends Binder {

    private NotificationCallback callback;

    public NotificationBinder(NotificationCallback callback) {
        this.callback = callback;
    }

    public NotificationCallback getCallback() {
        return callback;
    }
}
