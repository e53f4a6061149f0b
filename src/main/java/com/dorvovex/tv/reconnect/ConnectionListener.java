/*
 * Callback interface with three hooks: onEvent takes a SubjectScope, onStateChanged takes a
 * SubjectEvent, and onDisconnected takes nothing.
 */
package com.dorvovex.tv.reconnect;

import com.dorvovex.tv.notifications.model.SubjectEvent;
import com.dorvovex.tv.notifications.model.SubjectScope;

public interface ConnectionListener {
    void onEvent(SubjectScope scope);
    void onStateChanged(SubjectEvent event);
    void onDisconnected();
}
