/*
 * Click handler for one channel tab: on click it passes the channel at its stored index to the
 * adapter's row listener, and does nothing if the list has since shrunk.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.view.View;

/**
 * Listens for click events on channel items
 *
 */
class ChannelClickListener implements View.OnClickListener {

    ChannelClickListener(GuideAdapter adapter, int channelNumber) {
        this.owner = adapter;
        this.position = channelNumber;
    }

    final GuideAdapter owner;

    final int position;

    @Override public void onClick(View v) {
        if (position < owner.channels.size()) {
            owner.rowClickListener.onItemSelected(owner.channels.get(position).getItem());
        }
    }
}
