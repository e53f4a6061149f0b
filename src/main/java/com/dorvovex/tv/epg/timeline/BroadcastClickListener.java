/*
 * Forwards a click on a broadcast cell to its owning item's update listener, passing the broadcast
 * that cell was bound to.
 */
package com.dorvovex.tv.epg.timeline;

import android.view.View;

import com.dorvovex.tv.session.ChannelEntry;

class BroadcastClickListener implements View.OnClickListener
{
    final TimelineItem owner;
    final ChannelEntry broadcast;

    BroadcastClickListener(TimelineItem owner, ChannelEntry broadcast)
    {
        this.owner = owner;
        this.broadcast = broadcast;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAdapterChanged(broadcast);
    }
}
