/*
 * Opens a channel through the MainActivity content router when its guide row is clicked, at the
 * start time of the row's first entry.
 */
package com.dorvovex.tv.guide2;

import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.session.ItemKey;

class ChannelClickListener implements View.OnClickListener {
    final TvGuideAdapter outer;
    final ItemKey channel;

    ChannelClickListener(TvGuideAdapter outer, ItemKey channel) {
        this.outer = outer;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        long now = DateUtils.currentTimeMillis();
        // With no entries, or a null first entry, the current time is used instead. outer.context
        // must be a MainActivity, or the cast throws.
        long time = channel.getItems().isEmpty() || channel.getItems().get(0) == null
                ? now : channel.getItems().get(0).getStartMillis();
        ((MainActivity) outer.context).getContentRouter().showChannel(channel.getItem(), time);
    }
}
