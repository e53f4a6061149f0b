/*
 * Single-method callback through which code is asked to perform one action.
 */
package com.dorvovex.tv.playback.controls;

public interface ActionCallback {
    void onAction();
}
