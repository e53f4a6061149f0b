/*
 * Sends the entry captured when the row was bound to the adapter's listener as onBroadcastPlay; a
 * rebind installs a new listener with the new entry.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.view.View;

import com.dorvovex.tv.session.ChannelEntry;

class BroadcastClickListener implements View.OnClickListener {

    final BroadcastAdapter adapter;
    final ChannelEntry broadcast;

    BroadcastClickListener(BroadcastAdapter adapter, ChannelEntry broadcast) {
        this.adapter = adapter;
        this.broadcast = broadcast;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBroadcastPlay(broadcast);
    }
}
