/*
 * Lists the actions the home remote screen asks of its presenter. RemotePresenter implements them.
 */
package com.dorvovex.tv.remote.home;

public interface RemoteActions {

    void sendCurrentChannel();

    void sendKey(String key, boolean pressed);
}
