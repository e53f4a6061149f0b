/*
 * Callback for connectivity being lost or coming back.
 */
package com.dorvovex.tv.util.network;

public interface NetworkCallback {
    public void onConnectionRestored2();
    public void onConnectionLost2();
}
