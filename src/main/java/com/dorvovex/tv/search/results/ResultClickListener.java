/*
 * Turns a click on a channel search result into a Channel holding the parsed id and the result
 * title, then passes it to the adapter's ItemCallback.
 */
package com.dorvovex.tv.search.results;

import android.view.View;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;

class ResultClickListener implements View.OnClickListener {
    final ChannelViewHolder holder;
    final Broadcast item;
    final SearchResultsAdapter.ItemCallback callback;

    ResultClickListener(ChannelViewHolder holder, Broadcast item, SearchResultsAdapter.ItemCallback callback) {
        this.holder = holder;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Results without an id are ignored, and so are ids that are not a decimal int.
        if (item.getId() == null) {
            return;
        }
        Channel channel = new Channel();
        try {
            channel.setId(Integer.parseInt(item.getId()));
        } catch (NumberFormatException e) {
            return;
        }
        // Only the id and title are set; every other Channel field keeps its default.
        channel.setTitle(item.getTitle());
        callback.onItemSelected(channel);
    }
}
