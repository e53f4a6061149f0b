package com.dorvovex.tv.widget.card;

import android.view.View;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.home.Broadcast;

/**
 * Turns a poster click into a record request carrying a Channel with only its id set.
 */
class ItemClickListener implements View.OnClickListener {
    final PosterViewHolder holder;
    final Broadcast broadcast;

    ItemClickListener(PosterViewHolder holder, Broadcast broadcast) {
        this.holder = holder;
        this.broadcast = broadcast;
    }

    @Override
    public void onClick(View v) {
        Channel channel = new Channel();
        // The broadcast id must be a decimal int string; clicks with any other id are ignored.
        try {
            channel.setId(Integer.parseInt(broadcast.getId()));
        } catch (NumberFormatException e) {
            return;
        }
        holder.presenter.onRecordRequested(channel);
    }
}
