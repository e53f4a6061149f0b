/*
 * Single hook called after a reconnect attempt times out or its resume call reports a Throwable.
 */
package com.dorvovex.tv.reconnect;

public interface ReconnectListener {
    void onReconnect();
}
