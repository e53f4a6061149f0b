/*
 * Binds a Broadcast to a detail card: title, subtitle, rating, background and poster, channel
 * logo, a row of status icons, and click listeners. bind sends kind 1 to bindMovie and kind 8 to
 * bindEpisode, which reuses bindMovie and then rewrites the title. Any other kind, a null
 * broadcast or a missing title resets the card instead. Listeners come from the
 * ClickListenerFactory passed to bind, which stores it first because bindMovie needs it.
 */
package com.dorvovex.tv.widget.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailViewHolder extends RecyclerView.x {
    /**
     * This is the source path, passed unchanged to every listener the factory creates.
     */
    private String source;
    private TextView titleView, subtitleView;
    private TextView iconText;
    private ProgressBar progressBar;
    private RatingBar ratingBar;

    private ImageView backgroundImage;
    private ImageView posterImage;
    private ImageView channelLogo;
    private ImageView playIcon;
    private View nowLabel;

    private ClickListenerFactory clickHandler;

    public DetailViewHolder(View itemView, String source) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        // Ratings are read against a maximum of 100, and a rating of 0 hides the bar in bindMovie.
        ratingBar.setMax(100);
        backgroundImage = itemView.findViewById(R.id.image_background);
        posterImage = itemView.findViewById(R.id.image_poster);
        channelLogo = itemView.findViewById(R.id.image_channel_logo);
        titleView = itemView.findViewById(R.id.text_title);
        subtitleView = itemView.findViewById(R.id.text_subtitle);
        playIcon = (ImageView) itemView.findViewById(R.id.image_play);
        nowLabel = itemView.findViewById(R.id.text_now);
        iconText = itemView.findViewById(R.id.text_icon);
        this.source = source;
    }

    /**
     * Blanks a recycled card: texts and images are cleared and the title shows the loading_home
     * background. Both click listeners are removed so the previous item can't be opened, and the
     * play, progress, now and icon views are hidden.
     */
    private void resetViews() {
        titleView.setText(null);
        titleView.setBackgroundResource(R.drawable.loading_home);
        subtitleView.setText(null);
        channelLogo.setImageDrawable(null);
        backgroundImage.setImageDrawable(null);
        backgroundImage.setOnClickListener(null);
        b.setOnClickListener(null);
        playIcon.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        nowLabel.setVisibility(View.INVISIBLE);
        iconText.setVisibility(View.INVISIBLE);
    }

    /**
     * The result holds only image spans, each sized dpToPixels(17) wide and dpToPixels(15) high.
     */
    private SpannableStringBuilder buildIconSpans(Context context, Broadcast program) {
        Resources resources = context.getResources();
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        int maxHeight = Math.round(DeviceInfo.dpToPixels(15, context)), maxWidth = Math.round(DeviceInfo.dpToPixels(17, context));
        List<Integer> icons = new ArrayList<>();

        //  order all icons based on the listed order
        if (program.isWatched()) {
            icons.add(R.drawable.icon_watched_list);
        }
        if (program.getAwardsCount() > 0) {
            icons.add(R.drawable.icon_award_list);
        }
        if (program.isDownloaded()) {
            icons.add(R.drawable.icon_downloads_nav);
        }
        if (PlaybackChecker.getInstance().matches(program.getId())) {
            icons.add(R.drawable.play_on_tv);
        }
        // Reversing puts the last-checked icon first, so with all four set the row reads
        // play-on-TV, downloaded, award, watched.
        Collections.reverse(icons);


        for (int i = 0; i < icons.size(); i++) {
            // Each icon takes two spaces: the span covers the first and the second stays as a gap.
            // For example, the second icon grows the text from 2 to 4 characters and its span
            // covers index 2 to 3.
            titleBuilder.append("  ");
            int originalIndex = titleBuilder.length() - 2;
            ImageSpan span = new ImageSpan(context, BitmapFactory.decodeResource(resources, icons.get(i)), ImageSpan.ALIGN_BASELINE);
            span.getDrawable().setBounds(0, 0, maxWidth, maxHeight + 0);
            titleBuilder.setSpan(span, originalIndex, originalIndex + 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return titleBuilder;
    }

    /**
     * Builds the subtitle (genre and date, or genre, country and release year) for the given program and returns it.
     */
    private String buildSubtitle(Context context, Broadcast program) {
        // Example: with no start time, genre Drama, country FR and release "2019-05-01" this gives
        // "Drama   |   FR 2019". With a start time the genre is followed by "  |  " and the clock
        // or day-and-time text. Leading and trailing spaces are trimmed at the end.
        StringBuilder localBuilder = new StringBuilder();

        // genre
        if (program.getGenres() != null && !program.getGenres().isEmpty()) {
            LocalizedTitle firstGenre = program.getGenres().get(0);
            if (firstGenre != null) {
                localBuilder.append(firstGenre.getTitle());
            }
        }

        // recording date or released country
        String metaTitle;
        // With a start time: genre, "  |  ", then clock time if isTodaysBroadcastDay, else day with time.
        if (program.getStartMillis() > 0) {
            if (localBuilder.length() > 0) {
                localBuilder.append("  |  ");
            }

            metaTitle = DateUtils.isTodaysBroadcastDay(program.getStartMillis()) ? DateUtils.formatClock(program.getStartMillis()) : DateUtils.formatDayWithTime(context, program.getStartMillis());
            localBuilder.append(metaTitle);
        } else {
            // released country
            if (program.getCountry() != null) {
                if (localBuilder.length() > 0) {
                    // This separator has one more space on each side than the one used before a
                    // start time.
                    localBuilder.append(" ").append("  |  ").append(" ");
                }
                localBuilder.append(program.getCountry());
            }
            // released date
            if (program.getReleaseDate() != null && program.getReleaseDate().length() >= 4) {
                // The year follows a single space, so genre without country gives "Drama 2019". A
                // release date shorter than 4 characters is left out.
                localBuilder.append(" ");
                // The release date has the year first, e.g.
                // "2019-05-01" gives "2019".
                metaTitle = program.getReleaseDate().substring(0, 4); // only use the year for the release date
                localBuilder.append(metaTitle);
            }
        }
        return localBuilder.toString().trim();
    }

    /**
     * With a channel id above 0, the background path and the id as text go through
     * ImageUrls.removePathSegment before loading. A missing or empty poster path clears and hides
     * the poster.
     */
    private void bindImages(Broadcast item) {
        if (item.getChannelId() > 0) {
            ImageLoader.loadCoverPlaceholder(backgroundImage, ImageUrls.removePathSegment(item.getImageContentPath(), String.valueOf(item.getChannelId())));
        } else {
            ImageLoader.loadCoverPlaceholder(backgroundImage, item.getImageContentPath());
        }

        if (item.getImagePosterContentPath() != null && !item.getImagePosterContentPath().isEmpty()) {
            ImageLoader.loadCoverPlaceholder(posterImage, item.getImagePosterContentPath());
            posterImage.setVisibility(View.VISIBLE);
        } else {
            posterImage.setImageDrawable(null);
            posterImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: season 2, episode 5 and title Pilot give "S2 | E5: Pilot", while season 0 gives
     * "E5: Pilot". A null title stops after "E5".
     */
    private void bindEpisode(Broadcast episode) {
        bindMovie(episode);
        StringBuilder longTitle = new StringBuilder();

        if (episode.getSeasonNumber() != 0) {
            //  prepend season unless 0
            longTitle.append(String.format("S%d", episode.getSeasonNumber()));
            longTitle.append(" | ");
        }
        longTitle.append(String.format("E%d", episode.getEpisodeNumber()));
        if (episode.getTitle() != null) {
            longTitle.append(": ");
            longTitle.append(episode.getTitle());
        }
        titleView.setText(longTitle);
    }

    /**
     * Both the card and the background first get non-playable listeners; availability then decides
     * the play control.
     */
    private void bindMovie(Broadcast movie) {
        titleView.setText(movie.getTitle());
        subtitleView.setText(buildSubtitle(subtitleView.getContext(), movie));

        ratingBar.setVisibility(movie.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingBar.setProgress(movie.getRating());

        bindImages(movie);

        if (movie.getChannelId() > 0) {
            channelLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadChannelLogo(channelLogo, movie.getChannelId());
        } else {
            channelLogo.setVisibility(View.INVISIBLE);
        }
        iconText.setText(buildIconSpans(b.getContext(), movie));
        iconText.setVisibility(View.VISIBLE);
        b.setOnClickListener(clickHandler.createClickListener(movie, false, source));
        backgroundImage.setOnClickListener(clickHandler.createClickListener(movie, false, source));

        nowLabel.setVisibility(View.INVISIBLE);
        playIcon.setVisibility(View.INVISIBLE);

        // Availability 3 hands the play icon and background to RecordingController, together with
        // whether the user has any services. Availability 1 shows the play icon and gives only the
        // background a playable listener. Any other value hides the icon row shown above.
        if (movie.getAvailability() == 3) {
            RecordingController.getInstance().bindPlayOnTvButton(playIcon, backgroundImage, R.drawable.icon_play_on_tv_blue, AppPreferences.getInstance().getUserServiceCount() > 0, movie);
        } else if (movie.getAvailability() == 1) {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setImageDrawable(playIcon.getContext().getDrawable(R.drawable.icon_play_blue));
            backgroundImage.setOnClickListener(clickHandler.createClickListener(movie, true, source));
        } else {
            iconText.setVisibility(View.INVISIBLE);
        }
    }

    public void bind(Broadcast movie, ClickListenerFactory handler) {
        clickHandler = handler;
        if (movie == null || movie.getTitle() == null) {
            resetViews();
            return;
        }

        switch (movie.getKind()) {
            case 1:
                bindMovie(movie);
                break;
            case 8:
                bindEpisode(movie);
                break;
            default:
                resetViews();
                break;
        }
    }
}
