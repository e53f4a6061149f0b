/*
 * Callback through which a bound client passes a ConnectionListener on to the notification
 * service.
 */
package com.dorvovex.tv.feature.notification;

import com.dorvovex.tv.reconnect.ConnectionListener;

public interface NotificationCallback {

    void onNotification(ConnectionListener connectionListener);
}
