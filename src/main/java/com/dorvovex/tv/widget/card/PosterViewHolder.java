/*
 * Shows a channel card with a title and logo, and a click sends a record request for that channel
 * to the presenter. ChannelPresenter is built with this holder as its ChannelView, and the two
 * ChannelView callbacks hand off to ContentLauncher with the same presenter and activity.
 */
package com.dorvovex.tv.widget.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.feature.base.launch.ChannelActions;
import com.dorvovex.tv.feature.base.launch.ChannelPresenter;
import com.dorvovex.tv.feature.base.launch.ChannelView;
import com.dorvovex.tv.feature.base.launch.ContentLauncher;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv2.R;

public class PosterViewHolder extends RecyclerView.x implements ChannelView {
    /**
     * Package-private so that ItemClickListener can reach it.
     */
    ChannelActions presenter;
    private TextView titleView;
    private ImageView posterView;
    private MainActivity activity;

    public PosterViewHolder(View itemView) {
        super(itemView);
        // The view's context must be a MainActivity, otherwise this cast throws
        // ClassCastException.
        activity = (MainActivity) itemView.getContext();
        presenter = new ChannelPresenter(this);
        titleView = itemView.findViewById(R.id.text_title);
        posterView = itemView.findViewById(R.id.image_poster);
    }

    @Override
    public void onChannelLoaded(Channel channel) {
        ContentLauncher.showLineup(channel, activity, presenter);
    }

    @Override
    public void onChannelPositioned(Channel listedChannel, int streamPosition) {
        ContentLauncher.launch(listedChannel, streamPosition, presenter, activity);
    }

    public void bindItem(Broadcast item) {
        titleView.setText(item.getTitle());
        // The logo is loaded only for all-digit ids within int range, which are parsed as channel ids.
        if (item.getId() != null && item.getId().matches("\\d{1,10}") && Long.parseLong(item.getId()) <= Integer.MAX_VALUE) {
            // For example "2147483647" reaches here, while "2147483648" passes the digit check but
            // fails the range check.
            ImageLoader.loadChannelLogo(posterView, Integer.parseInt(item.getId()));
            posterView.setVisibility(View.VISIBLE);
        } else {
            // Visibility is left unchanged, so a poster shown by an earlier bind stays visible but
            // empty.
            posterView.setImageDrawable(null);
        }
        b.setOnClickListener(new ItemClickListener(this, item));
    }
}
