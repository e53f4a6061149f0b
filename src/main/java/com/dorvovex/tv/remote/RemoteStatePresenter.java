/*
 * Contract a remote screen uses to read the current session and device list, and to select,
 * connect, disconnect, refresh, stop or dispose a connection.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.notifications.model.Notification2;

public interface RemoteStatePresenter {
    Notification2 getCurrentSession();
    void onChannelSelected(Device channel);
    void connect(String serial, boolean hasFullPlaybackModel);
    void disconnect(Device channel);
    boolean hasMultipleChannels();
    Device findCurrentChannel();
    void refresh();
    void dispose();
    void stop();
    boolean isConnected();
}
