/*
 * Binds one broadcast to a card holding a poster image and a channel image. The constructor looks
 * up both image views once and keeps the origin string. bind then loads the poster, attaches a
 * click listener built by the given factory with that origin, and writes accessibility
 * descriptions.
 */
package com.dorvovex.tv.widget.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv2.R;

public class ChannelPosterViewHolder extends RecyclerView.x {

    private ImageView posterView;
    private ImageView channelView;
    private String origin;

    public ChannelPosterViewHolder(View view, String origin) {
        super(view);
        posterView = (ImageView)view.findViewById(R.id.image_poster);
        channelView = (ImageView)view.findViewById(R.id.image_channel);
        this.origin = origin;
    }

    public void bind(Broadcast broadcast, ClickListenerFactory clickFactory) {
        // The dedicated poster path wins whenever it is non-null, even if empty; only a null
        // poster path falls back to the general image path.
        if(broadcast.getImagePosterContentPath() != null) {
            ImageLoader.loadHomescreenVod(posterView, broadcast.getImagePosterContentPath() );

        } else {
            ImageLoader.loadHomescreenVod(posterView, broadcast.getImageContentPath());
        }

        posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, origin, 0));

        posterView.setContentDescription(broadcast.getTitle());
        // With a channel name, the poster is described as channel name, a space, then title, e.g.
        // "Channel1 Evening news".
        if(broadcast.getChannelName() != null) {
            channelView.setContentDescription(broadcast.getChannelName());
            posterView.setContentDescription(channelView.getContentDescription()+" "+posterView.getContentDescription());
        }
    }
}
