/*
 * RemoteManager.powerOn stores one of these, and StatusListener calls onComplete on it once the
 * session power state reads Active.
 */
package com.dorvovex.tv.remote3;

public interface Callback {

    void onComplete();
}
