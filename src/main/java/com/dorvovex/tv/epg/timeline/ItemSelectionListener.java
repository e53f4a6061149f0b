/*
 * Callback that receives the channel of a selected item.
 */
package com.dorvovex.tv.epg.timeline;

import com.dorvovex.tv.model.channel.Channel;

public interface ItemSelectionListener
{
    void onItemSelected(Channel channel);
}
