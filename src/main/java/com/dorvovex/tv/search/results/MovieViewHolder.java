/*
 * Fills a search result row for a movie with a poster layout. bind shows posterImage in place of
 * the cover, loads it from the image content path, and sets the title, a subtitle from
 * buildSubtitleText and an icon strip from buildIconList. This row shows no recording, replay or
 * availability state. Both the row and the poster get listeners from the four-argument
 * createClickListener, with 0 as the last argument.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class MovieViewHolder extends BaseResultViewHolder
{
    MovieViewHolder(ViewGroup parent) {
        super(parent);
    }

    void bind(Broadcast movie, ClickListenerFactory clickListenerFactory) {

		if (playOnTvButton != null) {
			playOnTvButton.setVisibility(View.GONE);
		}

		this.actionHandler = clickListenerFactory;

        participantImage.setVisibility(View.GONE);

        nowText.setVisibility(View.GONE);
        iconText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        subtitleText.setVisibility(View.VISIBLE);
        channelLogo.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the cover's space in the layout while the poster is
        // shown.
        coverImage.setVisibility(View.INVISIBLE);
        seriesCover.setVisibility(View.GONE);
        bigChannelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.VISIBLE);
        channelTitle.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);

        // movie

        ImageLoader.loadCoverPlaceholder(posterImage, movie.getImageContentPath());


        titleText.setText(movie.getTitle());
        subtitleText.setText(buildSubtitleText(itemView.getContext(), movie));

        iconText.setText(buildIconList(itemView.getContext(), movie));

        itemView.setOnClickListener(clickListenerFactory.createClickListener(movie, false, null, 0));

        posterImage.setOnClickListener(clickListenerFactory.createClickListener(movie, false, null, 0));
        itemView.setContentDescription(titleText.getText());
    }

    /**
     * Checks only three flags, in the order watched, award, then play on TV, which is matched on
     * getId(); when none apply, an empty list is passed on.
     */
    private SpannableStringBuilder buildIconList(Context context, Broadcast broadcast) {

        List<Integer> list = new ArrayList<>();

		if (broadcast != null && broadcast.isWatched()) {
            list.add(R.drawable.icon_watched_list);
        }

		if (broadcast != null && broadcast.getAwardsCount() > 0) {
            list.add(R.drawable.icon_award_list);
        }

		if (broadcast != null && PlaybackChecker.getInstance().matches(broadcast.getId())) {
			list.add(R.drawable.play_on_tv);
		}

        return buildIconText(context, list);
    }

    /**
     * Example: genres Drama and Comedy, country FR and release date 1999-05-01 give "Drama  |
     * Comedy  |  FR 1999"; with no country the year gets the "  |  " separator instead, giving
     * "Drama  |  Comedy  |  1999". The first genre title skips the blank check applied to later
     * ones.
     */
    private String buildSubtitleText(Context context, Broadcast broadcast) {

        String subtitle = "";
        boolean item = false;
        if (broadcast.getGenres() != null && broadcast.getGenres().size() > 0) {

            subtitle += broadcast.getGenres().get(0).getTitle();

            if (broadcast.getGenres().size() > 1) {
                for (int i=1; i < broadcast.getGenres().size(); i++) {

                    LocalizedTitle p = broadcast.getGenres().get(i);
                    subtitle += (StringUtils.isNullOrBlank(p.getTitle()) ? "" :"  |  " + p.getTitle());
                }
            }
        }

        if (broadcast.getCountry() != null) {
            subtitle += (subtitle.equals("") ? "" : "  |  ");
            subtitle += broadcast.getCountry();
            // Marks that the subtitle now ends with the country, which picks the separator before
            // the year.
            item = true;
        }

        // the year follows the country with a plain space
        if (broadcast.getReleaseDate() != null && broadcast.getReleaseDate().length() >= 4) {
            subtitle += (subtitle.equals("") ? "" : (item ? " " : "  |  "));
            // Takes the first four characters. A release date shorter than four characters is
            // skipped.
            subtitle += broadcast.getReleaseDate().substring(0,4);
        }
        return subtitle;
    }
}
