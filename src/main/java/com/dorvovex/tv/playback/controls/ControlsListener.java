package com.dorvovex.tv.playback.controls;

/** Listener for the {@link OsdViewHolder} visibility */
public interface ControlsListener {

    /**
     * Called at the end of every show or hide fade of the controls or the text overlay.
     */
    void onControlsAnimated ();
}
