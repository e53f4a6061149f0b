/*
 * Binds an episode card: the poster image is shown instead of the cover, the title, a
 * genre/country/year subtitle and the badges come from the displayed broadcast, and the play
 * controls depend on the user's packages. If a free package code is present or the broadcast is
 * not limited to the TV, the play button gets the blue play icon and the poster gets a play click
 * listener; otherwise RecordingController binds the play button to the cover image with the
 * play-on-TV icon. The whole card always gets a non-play click listener for the displayed
 * broadcast.
 */
package com.dorvovex.tv.feature.vod.card;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

public class EpisodeViewHolder extends BaseViewHolder{

    public EpisodeViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bind(Broadcast broadcast, Broadcast contentRepresenter,
                     ClickListenerFactory clickListenerFactory) {

        // Every view's visibility and both listeners are reset first so nothing from a previously
        // bound item survives recycling.
        iconTextView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.INVISIBLE);
        seriesCoverView.setVisibility(View.GONE);
        channelLogo.setVisibility(View.GONE);
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        posterImage.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(null);
        posterImage.setOnClickListener(null);
        // The accessibility description uses the passed broadcast's title, while all visible text
        // below comes from the displayed one.
        posterImage.setContentDescription(broadcast.getTitle());

        // When no separate broadcast is given, the passed one is displayed; all later reads go
        // through contentRepresenter.
        if (contentRepresenter == null) {
            contentRepresenter = broadcast;
        }

        ImageLoader.loadCoverPlaceholder(posterImage, contentRepresenter.getImagePosterContentPath());

        titleView.setText(contentRepresenter.getTitle());
        subtitleView.setText(buildSubtitle(itemView.getContext(), contentRepresenter));
        iconTextView.setText(buildBadges(itemView.getContext(), contentRepresenter));

        // Authorization is taken as having at least one user service; it is only forwarded to
        // RecordingController.
        boolean isAuthorized = AppPreferences.getInstance().getUserServiceCount() > 0;

        // The only-on-TV check reads the passed broadcast, not the displayed one.
        if (EntitlementUtils.containsFreeCode(
                AppPreferences.getInstance().getUserService().getPackageList()) || !broadcast.isOnlyOnTv()) {

            RecordingController.getInstance()
                    .bindPlayOnTvButton(playOnTvButton,
                            playOnTvButton,
                            0,
                            isAuthorized,
                            contentRepresenter);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageDrawable(
                    itemView.getContext().getDrawable(R.drawable.icon_play_blue));
            playButton.setFocusable(false);

            // The true flag distinguishes this play listener from the card listener below, which
            // passes false.
            posterImage.setOnClickListener(
                    clickListenerFactory.createClickListener(contentRepresenter,
                            true, null, 0));
        } else {
            RecordingController.getInstance()
                    .bindPlayOnTvButton(playButton,
                            coverImage,
                            R.drawable.icon_play_on_tv_list,
                            isAuthorized,
                            contentRepresenter);
        }

        itemView.setOnClickListener(
                clickListenerFactory.createClickListener(contentRepresenter, false, null, 0));
    }

    /**
     * Joins genre titles with ", ", then adds the country after "  |  " and the first four
     * characters of the release date as a year. For genres Drama and Crime, country "Spain" and
     * release date "2019-05-01" the result is "Drama, Crime  |  Spain 2019".
     */
    protected String buildSubtitle(Context ctx, Broadcast data) {
        StringBuilder subtitleText = new StringBuilder();

        if (data.getGenres() != null && data.getGenres().size() > 0) {
            subtitleText.append(data.getGenres().get(0).getTitle());

            if (data.getGenres().size() > 1) {
                for (int i = 1; i < data.getGenres().size(); i++) {
                    LocalizedTitle genre = data.getGenres().get(i);
                    // Blank genre titles after the first are skipped so no empty ", " entries
                    // appear; the first title is appended without this check.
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
        // Release dates shorter than four characters are ignored; otherwise the year follows the
        // country after a single space, or follows the genres after "  |  " when there is no
        // country.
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
