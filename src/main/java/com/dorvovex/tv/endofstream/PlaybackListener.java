/*
 * Adds a callback through which ProgramObserver hands a fetched ProgramInfo back to the fragment.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.playback.controls.PlayerListener;
import com.dorvovex.tv.detail.ProgramInfo;

public interface PlaybackListener extends PlayerListener {
    void onProgramSelected(ProgramInfo program);
}
