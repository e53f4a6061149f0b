/*
 * Binds a channel search result: shows the large channel logo and the title, hides the other
 * views, and routes row clicks through a ResultClickListener to the adapter's ItemCallback.
 */
package com.dorvovex.tv.search.results;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.image.ImageLoader;

public class ChannelViewHolder extends BaseResultViewHolder {
    ChannelViewHolder(ViewGroup parent) {
        super(parent);
    }

    void bind(Broadcast item, SearchResultsAdapter.ItemCallback callback) {
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        participantImage.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        iconText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        channelLogo.setVisibility(View.GONE);
        coverImage.setVisibility(View.INVISIBLE);
        seriesCover.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);

        // The result id is parsed as the channel id. A null or non-numeric id throws and is
        // ignored, so no logo loads; an id of 0 also skips loading.
        try {
            int channelId = Integer.parseInt(item.getId());
            if (channelId != 0) {
                ImageLoader.loadChannelLogo(bigChannelLogo, channelId);
            }
        } catch (Exception e) {
        }

        // Removes any listener from the cover, so only the row itself reacts to clicks.
        coverImage.setOnClickListener(null);
        itemView.setOnClickListener(new ResultClickListener(this, item, callback));
        channelTitle.setVisibility(View.VISIBLE);
        warningText.setVisibility(View.GONE);
        channelTitle.setText(item.getTitle());
        itemView.setContentDescription(channelTitle.getText());
    }
}
