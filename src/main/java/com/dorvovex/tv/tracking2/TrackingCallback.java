/*
 * Declares one callback, onDone, taking no arguments and returning nothing.
 */
package com.dorvovex.tv.tracking2;

public interface TrackingCallback {
    void onDone();
}
