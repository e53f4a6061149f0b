/*
 * Callback that receives the ChannelEntry passed along on an adapter change.
 */
package com.dorvovex.tv.epg.timeline;

import com.dorvovex.tv.session.ChannelEntry;

public interface ChannelUpdateListener {

    void onAdapterChanged(ChannelEntry entry);

}
