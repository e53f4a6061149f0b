/*
 * Display callbacks the presenter uses for sessions, connection errors, messages and resetting
 * playback.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.notifications.model.Notification2;

public interface ConnectionView {
    void showSession(Notification2 session);

    void showConnectError();

    void resetPlayback();

    void showSessionEnded();

    void showMessage(String content);
}
