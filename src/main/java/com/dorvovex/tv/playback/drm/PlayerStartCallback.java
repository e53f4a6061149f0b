/*
 * Two callbacks for the start flow. PlayerAuthListener reruns the start checks from onStart and
 * does nothing on onCancel.
 */
package com.dorvovex.tv.playback.drm;

public interface PlayerStartCallback {

    public void onStart();

    public void onCancel();

}
