/*
 * Tracks connectivity by comparing each broadcast with the last seen connected flag and network
 * type, and passes changes to an optional NetworkListener and NetworkCallback. A flip of the
 * connected flag fires lost or restored on both. With the connection up before and after, a move
 * between the two tested type values fires a switch event on the listener only.
 */
package com.dorvovex.tv.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.NetworkUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "com.dorvovex.tv.util.network.c";

    private final Context context;
    private NetworkListener listener;

    private NetworkCallback callback;

    public ConnectivityReceiver(Context context, NetworkCallback callback) {
        this.context = context;
        this.callback = callback;

        // Seeds the previous state, so the first broadcast is compared with the real state at
        // construction rather than with false and -1.
        connected = NetworkUtils.isConnected(context);
        connectionType = NetworkUtils.getActiveNetworkType(context);
        if (!connected && listener != null) {
            listener.onConnectionLost2();
        }
    }

    private boolean connected;
    private int connectionType = -1;

    public static IntentFilter createIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // onReceive never reads the intent, so passing null is accepted.
        onReceive(context, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This local shadows the field, and this.connected keeps the previous state until it is
        // overwritten below.
        boolean connected = NetworkUtils.isConnected(context);

        // connection types: 1 - mobile, 2 - wifi
        boolean wasWifi = connectionType == 2;
        // wasWifi is taken before this overwrite, and the new type is stored even when no event
        // fires.
        connectionType = NetworkUtils.getActiveNetworkType(context);

        // The outer test fails only when old and new are both up, and the inner one only when both
        // are down, so the block runs only on a flip. Old true and new false gives lost; old false
        // and new true gives restored.
        if (!this.connected || !connected) {
            if (this.connected || connected) {
                this.connected = connected;

                Logger.log(LOG_TAG, "onReceive(): isConnected: " + connected + " connectionType (0 - mobile, 1 - wifi): " + connectionType);

                if (!connected) {
                    Logger.log(LOG_TAG, "onConnectionLost()");

                    if (listener != null) {
                        listener.onConnectionLost2();
                    }

                    if (callback != null) {
                        callback.onConnectionLost2();
                    }
                } else {
                    Logger.log(LOG_TAG, "onConnectionRestored()");

                    if (callback != null) {
                        callback.onConnectionRestored2();
                    }

                    if (listener != null) {
                        listener.onConnectionRestored2();
                    }
                }
            }
        } else {
            // Reached only with the connection up before and after; any other type pair fires
            // nothing.
            if (wasWifi && connectionType == 1) {
                Logger.log(LOG_TAG, "onConnectionSwitchedFromWiFiTo3G()");
                if (listener != null) {
                    listener.onSwitchedTo3G();
                }
            } else if (!wasWifi && connectionType == 2) {
                Logger.log(LOG_TAG, "onConnectionSwitchedFrom3GtoWiFi()");
                if (listener != null) {
                    listener.onSwitchedToWifi();
                }
            }
            Logger.log(LOG_TAG, "same network or switch to an unknown network!");
        }
    }
}
