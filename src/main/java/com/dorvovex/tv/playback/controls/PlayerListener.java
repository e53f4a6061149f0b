/*
 * Callbacks through which the controls report added, removed and updated channel entries, messages
 * and seek positions.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.session.ChannelEntry;

public interface PlayerListener {
    void onItemAdded(ChannelEntry entry);
    void onItemRemoved(ChannelEntry entry);
    void onMessage(String message);
    void onSeek(double position);

    void onItemUpdated(ChannelEntry entry);
}
