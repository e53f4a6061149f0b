/*
 * Binds a Broadcast to a small card with a title, a rounded cover and a click listener from the
 * shared ClickListenerFactory.
 */
package com.dorvovex.tv.widget.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv2.R;

public class TitleViewHolder extends RecyclerView.x {
    /**
     * This is the source path forwarded to each listener the factory creates.
     */
    private String source;
    private TextView titleView;
    private ImageView posterView;
    private ClickListenerFactory clickHandler;

    public TitleViewHolder(View itemView, String source) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        posterView = itemView.findViewById(R.id.image_poster);
        this.source = source;
    }

    public void bind(Broadcast movie, ClickListenerFactory handler) {
        clickHandler = handler;
        titleView.setText(movie.getTitle());
        // A missing or empty image path clears the cover but leaves its visibility as it was.
        if (movie.getImageContentPath() != null && !movie.getImageContentPath().isEmpty()) {
            ImageLoader.loadRoundedCover(posterView, movie.getImageContentPath());
            posterView.setVisibility(View.VISIBLE);
        } else {
            posterView.setImageDrawable(null);
        }
        // Because playable is false, the factory returns a deferred RecordingClickListener.
        b.setOnClickListener(clickHandler.createClickListener(movie, false, source));
    }
}
