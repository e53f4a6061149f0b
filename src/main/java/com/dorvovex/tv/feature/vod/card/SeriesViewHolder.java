/*
 * Binds a series card: the cover image and the series cover overlay are shown, while the poster,
 * channel logo and play controls are hidden. Title, subtitle and badges come from the second
 * broadcast, or from the first when the second is null, and both the card and the cover open that
 * broadcast through the same non-play click listener. buildSubtitle lists genres, country and the
 * release year.
 */
package com.dorvovex.tv.feature.vod.card;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.widget.card.ClickListenerFactory;

public class SeriesViewHolder extends BaseViewHolder {

    public SeriesViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Broadcast contentRepresenter, Broadcast data,
                     ClickListenerFactory clickListenerFactory) {

        iconTextView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        subtitleView.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        seriesCoverView.setVisibility(View.VISIBLE);
        channelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
        coverImage.setOnClickListener(null);

        // A null second argument falls back to the first, so everything displayed then comes from
        // the same broadcast.
        if (data == null) {
            data = contentRepresenter;
        }

        ImageLoader.loadCoverPlaceholder(coverImage, data.getImageContentPath());
        titleView.setText(data.getTitle());
        subtitleView.setText(buildSubtitle(itemView.getContext(), data));
        iconTextView.setText(buildBadges(itemView.getContext(), data));

        itemView.setOnClickListener(clickListenerFactory.createClickListener(data, false, null));
        // Both listeners pass false, so tapping the cover behaves like tapping the card rather
        // than starting playback.
        coverImage.setOnClickListener(clickListenerFactory.createClickListener(data, false, null));
        coverImage.setContentDescription(contentRepresenter.getTitle());
    }

    /**
     * Same rules as the episode subtitle: genres joined with ", ", then "  |  " before the
     * country, and the four-character year after a single space when a country is present. For
     * genre Comedy, no country and release date "2021-03-10" the result is "Comedy  |  2021".
     */
    protected String buildSubtitle(Context ctx, Broadcast data) {
        StringBuilder subtitleText = new StringBuilder();

        if (data.getGenres() != null && data.getGenres().size() > 0) {
            subtitleText.append(data.getGenres().get(0).getTitle());

            if (data.getGenres().size() > 1) {
                for (int i = 1; i < data.getGenres().size(); i++) {
                    LocalizedTitle genre = data.getGenres().get(i);
                    subtitleText.append(StringUtils.isNullOrBlank(genre.getTitle()) ?
                            "" : (", " + genre.getTitle()));
                }
            }
        }

        boolean hasContent = false;
        if (data.getCountry() != null) {
            if (subtitleText.length() != 0) {
                subtitleText.append("  |  ");
            }
            subtitleText.append(data.getCountry());
            hasContent = true;
        }
        if (data.getReleaseDate() != null && data.getReleaseDate().length() >= 4) {
            if (subtitleText.length() != 0) {
                if (hasContent) {
                    subtitleText.append(" ");
                } else {
                    subtitleText.append("  |  ");
                }
            }
           subtitleText.append(data.getReleaseDate().substring(0, 4));
        }

       return subtitleText.toString();
    }
}
