/*
 * Contract for a player view that can switch to another channel.
 */
package com.dorvovex.tv.player.live;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.playback.controls.PlayerListener;

public interface AssetView extends PlayerListener {
    void showAsset(Channel channel);
}
