/*
 * Commands the remote screen sends: a state refresh, a named key, and Record.
 */
package com.dorvovex.tv.remote2;

import android.app.Activity;

public interface RemoteKeyListener {

    void refresh();

    void sendKey(String key, boolean isLongClicked);

    void sendRecord(boolean isLongClicked, Activity activity);
}
