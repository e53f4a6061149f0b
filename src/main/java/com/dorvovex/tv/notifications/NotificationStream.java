/*
 * Contract for receiving notification messages as strings for a session token.
 */
package com.dorvovex.tv.notifications;

import c.a.k;

public interface NotificationStream {

    k<String> streamNotifications(String authorization);
}
