/*
 * Session listener that ConnectivityReceiver passes to the auth manager. A confirmed login
 * refreshes MainActivity through the receiver's refreshContent, and a logout calls
 * MainActivity.logout. The context must be a MainActivity, because both callbacks cast it.
 */
package com.dorvovex.tv.app;

import android.content.Context;

import com.dorvovex.tv.api.AuthManager;
import com.dorvovex.tv.feature.main.MainActivity;

class MainActivityCallback implements AuthManager.SessionListener {

    final ConnectivityReceiver receiver;
    final Context context;

    MainActivityCallback(ConnectivityReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onLoggedIn() {
        receiver.refreshContent((MainActivity)context);
    }

    @Override
    public void onLoggedOut() {
        ((MainActivity)context).logout();
    }
}
