package com.dorvovex.tv.util.network;

/**
 * Adds switch events, fired only while the connection stays up and only to listeners, not plain
 * callbacks.
 */
public interface NetworkListener extends NetworkCallback {
    /**
     * Connection stays up and the type changed from mobile to wifi.
     */
    public void onSwitchedToWifi();

    /**
     * Connection stays up and the type changed from wifi to mobile.
     */
    public void onSwitchedTo3G();
}
