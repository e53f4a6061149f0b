/*
 * Contract for a player component that requests a stream for a position.
 */
package com.dorvovex.tv.player.live;

import com.dorvovex.tv.playback.controls.PlayerComponent;

public interface StreamPresenter extends PlayerComponent {
    void requestStream(boolean autoplay, int position);
}
