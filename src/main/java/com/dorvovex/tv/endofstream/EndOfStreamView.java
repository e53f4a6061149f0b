/*
 * Contract the presenter drives on top of PlayerComponent: a playback-state display and showing a
 * broadcast.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.playback.controls.PlayerComponent;

public interface EndOfStreamView extends PlayerComponent {
    void showPlaybackState(boolean playing, int pauseMode);
    void showBroadcast(ChannelEntry broadcast);
}
