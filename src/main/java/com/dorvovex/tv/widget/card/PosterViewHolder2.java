/*
 * Shows only a poster tile for a broadcast, with no click handling or accessibility text.
 */
package com.dorvovex.tv.widget.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv2.R;

public class PosterViewHolder2 extends RecyclerView.x {

    private ImageView posterView;

    public PosterViewHolder2(View view) {
        super(view);
        posterView = (ImageView)view.findViewById(R.id.image_poster);
    }

    /**
     * Uses the tile loader and the general image path.
     */
    public void bindPoster(Broadcast broadcast) {
        ImageLoader.loadTile(posterView, broadcast.getImageContentPath());
    }

}
