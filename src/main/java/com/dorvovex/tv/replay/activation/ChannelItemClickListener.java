/*
 * Handles a tap on a channel row by toggling the channel id in the adapter set that matches its
 * replay state. It then shows the save button while either set holds an id and hides it once both
 * are empty.
 */
package com.dorvovex.tv.replay.activation;

import android.view.View;

import com.dorvovex.tv.model.channel.Channel;

class ChannelItemClickListener implements View.OnClickListener {
    private final ChannelAdapter adapter;
    private final Channel channel;
    private final int position;

    ChannelItemClickListener(ChannelAdapter adapter, Channel channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Activated channels go to selectedOtherIds and all others to selectedIds.
        if (channel.isNpvrAvailable()) {
            adapter.toggleOtherId(channel.getId());
        } else {
            adapter.toggleSelectedId(channel.getId());
        }

        if (adapter.selectedIds.isEmpty() && adapter.selectedOtherIds.isEmpty()) {
            adapter.visibilityListener.hideSaveButton();
        } else {
            adapter.visibilityListener.showSaveButton();
        }

        adapter.c(position);
    }
}
