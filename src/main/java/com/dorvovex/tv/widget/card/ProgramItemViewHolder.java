/*
 * Fills a program card from a Broadcast: poster, channel logo, title, subtitle, rating, progress,
 * status icons, play button and warning text. bind is the single entry point; it stores the click
 * factory, hides the series cover, then dispatches on the broadcast kind to the airing, upcoming,
 * series or recorded binder, or clears the card through resetViews. Each binder builds its
 * subtitle with a helper, loads images through ImageLoader, renders status icons with buildIcons,
 * and picks click listeners and the play affordance from availability codes. Because RecyclerView
 * reuses holders, binders explicitly re-set most visibility, listeners and descriptions they
 * depend on instead of trusting what the previous item left.
 */
package com.dorvovex.tv.widget.card;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.RecordingStatus;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgramItemViewHolder extends RecyclerView.x {

    private ProgressBar progressBar;
    private ImageView posterView;
    private ImageView channelLogoView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView playView;
    private RatingBar ratingBar;
    /**
     * Shown together with the progress bar for running airings and upcoming items, and always on
     * recorded cards.
     */
    private View nowView;
    private TextView iconsView;
    private TextView warningView;
    private View seriesCoverView;
    /**
     * Passed to the click factory as the click origin; bindUpcoming passes null for its main
     * listeners and uses this value only in the screen-reader fallback.
     */
    private String sourceId;
    /**
     * Replaced on every bind call; bindAiring and bindSeries tolerate null, while bindUpcoming and
     * bindRecorded call it directly and so need a non-null factory.
     */
    private ClickListenerFactory clickFactory;

    public ProgramItemViewHolder(View view, String sourceId) {
        super(view);
        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        posterView = (ImageView)view.findViewById(R.id.image_poster);
        channelLogoView = (ImageView)view.findViewById(R.id.image_channel_logo);
        titleView = (TextView)view.findViewById(R.id.text_title);
        subtitleView = (TextView)view.findViewById(R.id.text_subtitle);
        playView = (ImageView)view.findViewById(R.id.image_play);
        ratingBar = (RatingBar)view.findViewById(R.id.rating_bar);
        // Ratings are read as percentages, so a rating of 75 fills three quarters of the bar.
        ratingBar.setMax(100);
        nowView = view.findViewById(R.id.text_now);
        iconsView = (TextView)view.findViewById(R.id.text_icon);
        warningView = (TextView)view.findViewById(R.id.warning_message);
        seriesCoverView = view.findViewById(R.id.view_series_cover);
        this.sourceId = sourceId;
    }

    /**
     * Clears the card to a loading look: empty texts, the loading background on the title, no
     * images, no click listeners, and every status view hidden. Used for missing broadcasts, empty
     * titles and unknown kinds.
     */
    private void resetViews() {
        titleView.setText(null);
        titleView.setBackgroundResource(R.drawable.loading_home);
        subtitleView.setText(null);
        channelLogoView.setImageDrawable(null);
        posterView.setImageDrawable(null);
        posterView.setOnClickListener(null);
        itemView.setOnClickListener(null);
        playView.setVisibility(View.INVISIBLE);
        ratingBar.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        nowView.setVisibility(View.INVISIBLE);
        iconsView.setVisibility(View.INVISIBLE);
        warningView.setVisibility(View.GONE);
    }

    /**
     * Weekday plus time range, then each non-blank genre after a "  |  " separator; e.g. genres
     * Drama and a blank one give "<weekday> <range>  |  Drama". Only used as the subtitle's spoken
     * description in buildUpcomingText.
     */
    private String buildSubtitle(Context context, Broadcast broadcast) {
        String subTitle = DateUtils.formatShortWeekday(context, broadcast.getStartMillis())+" "+ DateUtils.formatTimeRange(context, broadcast.getStartMillis(), broadcast.getEndMillis());

        if(broadcast.getGenres() != null) {
            for (LocalizedTitle localizedTitle : broadcast.getGenres()) {
                subTitle += (StringUtils.isNullOrBlank(localizedTitle.getTitle()) ? "" : "  |  " + localizedTitle.getTitle());
            }
        }
        return subTitle;
    }

    /**
     * Maps the recording's type and action to at most one icon: type 2 with action 3 gives the
     * recorded icon, type 3 with action 3 the single icon, type 3 with action 1 or 2 the series
     * icon; other pairs add nothing. The caller must have checked getRecording() for null.
     */
    private void addRecordingIcons(Broadcast broadcast, List<Integer> iconsList) {
        if(broadcast.getRecording().getType() == 2 && broadcast.getRecording().getAction() == 3) {
            iconsList.add(R.drawable.icon_recorded_list);
        } else if(broadcast.getRecording().getType() == 3 && broadcast.getRecording().getAction() == 3) {
            iconsList.add(R.drawable.icon_rec_single_list);
        } else if(broadcast.getRecording().getType() == 3 && (broadcast.getRecording().getAction() == 1 || broadcast.getRecording().getAction() == 2) ) {
            iconsList.add(R.drawable.icon_rec_series_list);
        }
    }

    /**
     * Collects icon resource ids in a fixed order, reverses them, and renders each as a 17 by 15
     * dp image span inside a SpannableStringBuilder set as the icons text.
     */
    private SpannableStringBuilder buildIcons(Context context, Broadcast broadcast) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Sizes are converted from dp once and rounded to whole pixels so every span gets the same
        // bounds.
        int iconsHeight = Math.round(DeviceInfo.dpToPixels(15, context));
        int iconsWidth = Math.round(DeviceInfo.dpToPixels(17, context));
        int offset = 0;

        List<Integer> iconsList = new ArrayList<>();

        if(broadcast.isWatched()) {
            iconsList.add(R.drawable.icon_watched_list);
        }

        // A kind 6, domain type 6 broadcast with a recording uses the recording's own codes;
        // otherwise the recording event decides, and status 4 there adds no recording or replay
        // icon at all.
        if(broadcast.getRecording() != null && broadcast.getKind() == 6 && broadcast.getDomainType() == 6) {
            addRecordingIcons(broadcast, iconsList);
        } else if (broadcast.getRecordingEvent().getRecordingStatus() != 4) {
            // The chain stops at the first match, so at most one of recorded, single, series or
            // replay is added; the recorded icon is chosen for type 2 when RecordingStatus finds
            // no match for the channel and event window, or when the status is 3.
            if(broadcast.getRecordingEvent().getRecordingType() == 2 && (!RecordingStatus.matchesRecordingStatus(broadcast.getChannelId(),broadcast.getRecordingEvent().getStartMillis(),broadcast.getRecordingEvent().getEndMillis(),  broadcast.getRecording()) || broadcast.getRecordingEvent().getRecordingStatus() == 3)) {
                iconsList.add(R.drawable.icon_recorded_list);
            } else if (broadcast.getRecordingEvent().getRecordingType() == 3 && broadcast.getRecordingEvent().getRecordingStatus() == 3) {
                iconsList.add(R.drawable.icon_rec_single_list);
            } else if(broadcast.getRecordingEvent().getRecordingType() == 3 || (broadcast.getRecordingEvent().getRecordingType() == 2 && broadcast.getRecordingEvent().getRecordingStatus() == 2)
                    || broadcast.getRecordingEvent().getRecordingStatus() == 1) {
                iconsList.add(R.drawable.icon_rec_series_list);
            } else if((broadcast.getAvailability() == 1 || broadcast.getAvailability() == 3) &&
                    PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), -900000L, 0L) == 0) {
                // Replay needs availability 1 or 3 and checkWindowState returning 0 with -900000
                // ms passed as its third argument.
                iconsList.add(R.drawable.icon_replay_list);
            }
        }

        if(broadcast.getAwardsCount() > 0) {
            iconsList.add(R.drawable.icon_award_list);
        }

        if(broadcast.isDownloaded()) {
            iconsList.add(R.drawable.icon_downloads_nav);

        }

        // getRecordingEvent() is dereferenced here without a check, so it must be non-null for any
        // broadcast that reaches buildIcons.
        if(broadcast.getRecordingEvent().isCorrupted()) {
            iconsList.add(R.drawable.icon_error_list);

        }

        // Archived takes precedence, so at most one of archived and soon-to-be-deleted is shown.
        if(broadcast.getRecordingEvent().isArchived()) {
            iconsList.add(R.drawable.icon_archived_list);
        } else if(broadcast.getRecordingEvent().isDeletedSoon()) {
            iconsList.add(R.drawable.icon_soon_to_be_deleted_list);
        }

        // For domain type 4 the related broadcast id is matched with matchesAny, and a null
        // related id means no icon; every other domain type checks the broadcast's own id.
        if(broadcast.getDomainType() == 4?
                (broadcast.getRelatedBrodcastId() != null && PlaybackChecker.getInstance().matchesAny(broadcast.getRelatedBrodcastId())) :
                PlaybackChecker.getInstance().matches(broadcast.getId())) {

            iconsList.add(R.drawable.play_on_tv);
        }

        // Reversal puts the last-added icon first, so play-on-TV, when present, leads the row and
        // watched ends it.
        Collections.reverse(iconsList);

        // Each icon occupies two spaces with the span on the first, so icon i sits at offset 2*i;
        // three icons give a 6-character string with spans at 0, 2 and 4, the second space of each
        // pair acting as the gap.
        for(int i=0; i<iconsList.size(); i++) {
            ssb.append("  ");
            ImageSpan is = new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), iconsList.get(i)), ImageSpan.ALIGN_BASELINE);
            // Bounds replace the bitmap's intrinsic size so every icon draws at the computed width
            // and height.
            is.getDrawable().setBounds(0, 0, iconsWidth, iconsHeight + 0);
            ssb.setSpan(is, offset, offset + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            offset = offset + 2;
        }
        return ssb;
    }

    /**
     * Subtitle for recorded cards: the first genre's title, then after a separator either the time
     * left, once the start has passed, or the formatted start day and time. It is empty when there
     * is no first genre and the start is not positive.
     */
    private String buildTimeText(Context context, Broadcast broadcast) {
        String timeText = "";

        if(broadcast.getGenres() != null && !broadcast.getGenres().isEmpty()) {
            LocalizedTitle localizedGenre = broadcast.getGenres().get(0);
            if(localizedGenre != null) {
                timeText += localizedGenre.getTitle();
            }
        }
        if(broadcast.getStartMillis() > 0) {
            if(!timeText.isEmpty()) {
                timeText += "  |  ";
            }
            // A start at or before now is treated as running and shows the remaining time until
            // the end.
            if(broadcast.getStartMillis() <= com.dorvovex.tv.util.DateUtils.currentTime()) {
                long leftMinutes = broadcast.getEndMillis() - com.dorvovex.tv.util.DateUtils.currentTime();

                // The difference is in milliseconds; e.g. 5,400,000 gives hours 1 and mins 90 - 60
                // = 30, filling {HOURS}=1 and {MINS}=30.
                int hours = (int)(leftMinutes/3600000);
                int mins = (int)(leftMinutes/60000 - (hours*60));

                // Under an hour only the minutes template is used; e.g. 2,700,000 ms gives hours 0
                // and mins 45.
                if(hours > 0) {
                    timeText += context.getResources().getString(R.string.hour_minutes_left).replace("{HOURS}", Integer.toString(hours)).replace("{MINS}", Integer.toString(mins));
                } else {
                    timeText += context.getResources().getString(R.string.minutes_left).replace("{MINS}", Integer.toString(mins));
                }
            } else {
                // Broadcasts that haven't started show their start day and time instead.
                timeText += DateUtils.formatDayWithTime(context, broadcast.getStartMillis());
            }
        }
        return timeText;
    }

    /**
     * For channel broadcasts the channel id segment is removed from the image path before loading;
     * otherwise the path is used unchanged. Shared by airing, upcoming and recorded cards and by
     * series cards whose domain type isn't 1.
     */
    private void bindPoster(Broadcast broadcast) {
        if(broadcast.getChannelId()>0) {
            ImageLoader.loadCoverPlaceholder(posterView, ImageUrls.removePathSegment(broadcast.getImageContentPath(), String.valueOf(broadcast.getChannelId())));
        } else {
            ImageLoader.loadCoverPlaceholder(posterView,broadcast.getImageContentPath());
        }
    }

    // For Airings & Series
    private String buildDescription(Context context, Broadcast broadcast) {
        // Besides returning "genre  |  time", this writes the subtitle view's content description,
        // so it must be called for the same holder whose subtitle shows the result.
        StringBuilder textBuilder = new StringBuilder("");
        List<String> descriptionParts = new ArrayList<>();
        if(broadcast.getGenres()!=null && !broadcast.getGenres().isEmpty()) {
            LocalizedTitle localizedGenre = broadcast.getGenres().get(0);
            if(localizedGenre != null) {
                descriptionParts.add(localizedGenre.getTitle());
                // The description is set, not appended, only when a first genre exists; the time
                // steps below append to whatever description the view then holds.
                subtitleView.setContentDescription(localizedGenre.getTitle()+" ");
            }
        }
        if(broadcast.getStartMillis() > 0) {
            // Today's items show only the clock time; other days show day with time, while the
            // spoken text uses a full weekday, day and month plus a time range.
            if(DateUtils.isTodaysBroadcastDay(broadcast.getStartMillis())) {
                descriptionParts.add(DateUtils.formatClock(broadcast.getStartMillis()));
                subtitleView.setContentDescription(subtitleView.getContentDescription()+" "+DateUtils.formatClock(broadcast.getStartMillis()));
            } else {
                descriptionParts.add(DateUtils.formatDayWithTime(context, broadcast.getStartMillis()));
                subtitleView.setContentDescription(subtitleView.getContentDescription()+" "+DateUtils.formatDate(context, broadcast.getStartMillis(), "EEEE d.MMMM.") + " " +DateUtils.formatTimeRange(context, broadcast.getStartMillis(),0L));
            }
        }
        // Future items are reversed so time leads, e.g. "<time>  |  <genre>" instead of "<genre>
        // |  <time>".
        if(broadcast.getStartMillis() > DateUtils.currentTimeMillis()) {
            Collections.reverse(descriptionParts);
        }

        for(String part: descriptionParts) {
            textBuilder.append(part);
            // A separator follows every part whose text differs from the last part's text, so two
            // equal parts are joined with no separator.
            if(!part.equals(descriptionParts.get(descriptionParts.size()-1))) {
                textBuilder.append("  |  ");
            }
        }
        return textBuilder.toString();
    }

    /**
     * Binds kinds 5 and 21. It hides now and progress first, then shows them only when
     * checkWindowState reports state 1 for the unshifted window.
     */
    private void bindAiring(Broadcast broadcast) {
        titleView.setText(broadcast.getTitle());

        nowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        subtitleView.setText(buildDescription(subtitleView.getContext(), broadcast));
        posterView.setContentDescription(broadcast.getTitle());

        bindPoster(broadcast);

        int playState = PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), 0L, 0L);
        if (playState == 1) {
            nowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // While airing, both differences are negative, so the ratio is elapsed over duration;
            // start 10:00, end 11:00 and now 10:15 give (-15 min * 100) / (-60 min) = 25.
            // Multiplying before dividing keeps precision in long arithmetic.
            int progress = (int)((broadcast.getStartMillis()-DateUtils.currentTimeMillis()) * 100/(broadcast.getStartMillis()-broadcast.getEndMillis())); //calculate progress in %
            progressBar.setProgress(progress);
        }

        // The logo is loaded only for positive channel ids, and the poster description gets the
        // channel name as a prefix when one is known.
        channelLogoView.setVisibility(View.INVISIBLE);
        if(broadcast.getChannelId()>0) {
            ImageLoader.loadChannelLogo(channelLogoView, broadcast.getChannelId());
            if(broadcast.getChannelName() != null) {
                channelLogoView.setContentDescription(broadcast.getChannelName());
                posterView.setContentDescription(channelLogoView.getContentDescription()+" "+posterView.getContentDescription());
            }
        }

        ratingBar.setVisibility(broadcast.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingBar.setProgress(broadcast.getRating());

        iconsView.setText(buildIcons(itemView.getContext(), broadcast));

        // Cleared first so that, when clickFactory is null, the poster keeps no handler from a
        // previous item.
        posterView.setOnClickListener(null);
        if(clickFactory != null) {
            itemView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        }

        warningView.setVisibility(View.GONE);
        playView.setVisibility(View.INVISIBLE);

        // Availability 3 hands the play and poster views to RecordingController's play-on-TV
        // binding. Availability 1 shows the play icon and replaces the poster click with one
        // created with true as second argument. Availability 4 shows the warning and hides rating
        // and icons.
        if(broadcast.getAvailability() == 3) {
            RecordingController.getInstance().bindPlayOnTvButton(playView, posterView, R.drawable.icon_play_on_tv_blue, AppPreferences.getInstance().getUserServiceCount() > 0, broadcast);
        } else if (broadcast.getAvailability() == 1) {
            playView.setVisibility(View.VISIBLE);
            playView.setImageDrawable(playView.getContext().getDrawable(R.drawable.icon_play_blue));
            if(clickFactory != null) {
                posterView.setOnClickListener(clickFactory.createClickListener(broadcast, true, sourceId));
            }
        }else if (broadcast.getAvailability() == 4 || broadcast.getAvailability() == 4) {
            warningView.setText(R.string.no_longer_avaiable);
            warningView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            iconsView.setVisibility(View.INVISIBLE);
        }
        // Runs after the availability branch, so the final play icon visibility depends only on
        // availability being 1, whatever the branch above set.
        playView.setVisibility(broadcast.getAvailability() == 1 ? View.VISIBLE : View.INVISIBLE);

        // Screen-reader fallback on large screens: if no branch left a poster listener, the poster
        // still gets the default click action.
        if(clickFactory != null && DeviceInfo.isScreenReaderEnabled(itemView.getContext()) && DeviceInfo.isLargeScreen() && !posterView.hasOnClickListeners()) {
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        }
    }

    /**
     * Subtitle for kind 10 cards: weekday with start and end clock times, or, when the window
     * state is 1, the time left; non-blank genres are appended either way. As side effects it
     * shows the now marker and progress bar and sets the subtitle description.
     */
    private String buildUpcomingText(Context context, Broadcast broadcast) {
        int state = PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), 0L, 0L);
        String description = "";
        if(state != 1) {
            description = DateUtils.formatShortWeekday(context, broadcast.getStartMillis())+" "+ DateUtils.formatClock(broadcast.getStartMillis()) + " - " + DateUtils.formatClock(broadcast.getEndMillis());
            subtitleView.setContentDescription(buildSubtitle(context, broadcast));
        } else {
            nowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            int progress = (int)((broadcast.getStartMillis()-DateUtils.currentTimeMillis()) * 100/(broadcast.getStartMillis()-broadcast.getEndMillis())); //calculate progress in %
            progressBar.setProgress(progress);
        }

        long leftMinutes = broadcast.getEndMillis() - com.dorvovex.tv.util.DateUtils.currentTime();
        // Time left replaces the text only while the end is still ahead; in state 1 with the end
        // already passed, the text starts empty and holds only genres, e.g. "  |  Drama".
        if(leftMinutes > 0 && state == 1) {

            int hours = (int)(leftMinutes/3600000);
            int mins = (int)(leftMinutes/60000 - (hours*60));
            // Both templates get {MINS}; only the hour template gets {HOURS}. Example: 3,900,000
            // ms left gives hours 1 and mins 65 - 60 = 5.
            String leftMinsInfo = (hours > 0 ?
                    context.getResources().getString(R.string.hour_minutes_left).replace("{HOURS}", Integer.toString(hours)) :
                    context.getResources().getString(R.string.minutes_left))
                    .replace("{MINS}", Integer.toString(mins));

            description = leftMinsInfo;
        }
        if(broadcast.getGenres() != null) {
            for (LocalizedTitle localizedGenre : broadcast.getGenres()) {
                description += (StringUtils.isNullOrBlank(localizedGenre.getTitle()) ? "" : "  |  " + localizedGenre.getTitle());
            }
        }
        return description;
    }


    /**
     * Binds kind 10 cards. It calls clickFactory without a null check and passes null as origin
     * for the item and poster listeners; the item's content description joins the title and the
     * subtitle description.
     */
    private void bindUpcoming(Broadcast broadcast) {
        titleView.setText(broadcast.getTitle());

        // Hidden before buildUpcomingText, which shows them again for a running broadcast; doing
        // this after that call would hide its progress.
        nowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        subtitleView.setText(buildUpcomingText(subtitleView.getContext(), broadcast));

        ratingBar.setVisibility(broadcast.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingBar.setProgress(broadcast.getRating());

        posterView.setOnClickListener(null);
        posterView.setContentDescription(broadcast.getTitle());

        bindPoster(broadcast);

        if(broadcast.getChannelId()>0) {
            channelLogoView.setVisibility(View.VISIBLE);
            ImageLoader.loadChannelLogo(channelLogoView, broadcast.getChannelId());
            channelLogoView.setContentDescription(broadcast.getChannelName());
            posterView.setContentDescription(channelLogoView.getContentDescription()+" "+posterView.getContentDescription());
        } else {
            channelLogoView.setVisibility(View.INVISIBLE);
        }

        iconsView.setText(buildIcons(itemView.getContext(), broadcast));

        itemView.setOnClickListener(clickFactory.createClickListener(broadcast, false, null));
        posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, null));
        // Must run after buildUpcomingText, which writes the subtitle description read here when
        // the window state isn't 1.
        itemView.setContentDescription(broadcast.getTitle()+" "+subtitleView.getContentDescription());

        warningView.setVisibility(View.GONE);
        playView.setVisibility(View.INVISIBLE);

        if(broadcast.getAvailability() == 3) {
            RecordingController.getInstance().bindPlayOnTvButton(playView, posterView, R.drawable.icon_play_on_tv_blue, AppPreferences.getInstance().getUserServiceCount() > 0, broadcast);
        } else if (broadcast.getAvailability() == 1) {
            playView.setVisibility(View.VISIBLE);
            playView.setImageDrawable(playView.getContext().getDrawable(R.drawable.icon_play_blue));
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, true, null));
        }else if (broadcast.getAvailability() == 4 || broadcast.getAvailability() == 4) {
            warningView.setText(R.string.no_longer_avaiable);
            warningView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            iconsView.setVisibility(View.INVISIBLE);
        }

        // The fallback listener uses sourceId, unlike the null origin of the main listeners above.
        if(DeviceInfo.isScreenReaderEnabled(itemView.getContext()) && DeviceInfo.isLargeScreen() && !posterView.hasOnClickListeners()) {
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        }
    }


    /**
     * Binds kind 20 cards: genre and time text, a progress bar that is always shown, icons, and
     * availability handling that also covers code 2.
     */
    private void bindRecorded(Broadcast broadcast) {
        nowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        titleView.setText(broadcast.getTitle());
        subtitleView.setText(buildTimeText(subtitleView.getContext(), broadcast));


        playView.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(broadcast.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingBar.setProgress(broadcast.getRating());

        nowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Equal start and end give 0 instead of dividing by zero; otherwise the same
        // elapsed-over-duration formula applies, and outside the window it leaves 0 to 100, e.g.
        // now half a duration past the end gives 150.
        int progress = broadcast.getStartMillis() == broadcast.getEndMillis() ? 0 : (int)((broadcast.getStartMillis()-DateUtils.currentTimeMillis()) * 100/(broadcast.getStartMillis()-broadcast.getEndMillis())); //calculate progress in %
        progressBar.setProgress(progress);

        iconsView.setText(buildIcons(itemView.getContext(), broadcast));
        // Created unconditionally, so this binder needs a non-null clickFactory.
        itemView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        posterView.setOnClickListener(null);
        posterView.setContentDescription(broadcast.getTitle());

        // The poster is loaded only when an image path exists; an empty path clears the
        // previous image.
        if(broadcast.getImageContentPath() != null && !broadcast.getImageContentPath().isEmpty()) {
            bindPoster(broadcast);
        } else {
            posterView.setImageDrawable(null);
        }

        channelLogoView.setVisibility(View.INVISIBLE);
        if(broadcast.getChannelId()>0) {
            ImageLoader.loadChannelLogo(channelLogoView, broadcast.getChannelId());
            channelLogoView.setContentDescription(broadcast.getChannelName());
            posterView.setContentDescription(channelLogoView.getContentDescription()+" "+posterView.getContentDescription());
        }

        warningView.setVisibility(View.GONE);
        playView.setVisibility(View.INVISIBLE);

        // Availability 2 shows a not-in-subscription warning; unlike airing and upcoming cards,
        // the rating bar keeps the visibility set above.
        if(broadcast.getAvailability() == 3) {
            RecordingController.getInstance().bindPlayOnTvButton(playView, posterView, R.drawable.icon_play_on_tv_blue, AppPreferences.getInstance().getUserServiceCount() > 0, broadcast);
        } else if (broadcast.getAvailability() == 1) {
            playView.setVisibility(View.VISIBLE);
            playView.setImageDrawable(playView.getContext().getDrawable(R.drawable.icon_play_blue));
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, true, sourceId));
        }else if (broadcast.getAvailability() == 4) {
            warningView.setText(warningView.getContext().getText(R.string.no_longer_avaiable));
            warningView.setVisibility(View.VISIBLE);
            iconsView.setVisibility(View.INVISIBLE);
        }else if (broadcast.getAvailability() == 2) {
            warningView.setText(warningView.getContext().getText(R.string.not_included_in_your_subscription));
            warningView.setVisibility(View.VISIBLE);
            iconsView.setVisibility(View.INVISIBLE);
        }

        if(DeviceInfo.isScreenReaderEnabled(itemView.getContext()) && DeviceInfo.isLargeScreen() && !posterView.hasOnClickListeners()) {
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        }
    }

    /**
     * Binds kind 6 cards: removes the title's loading background and shows the series cover, which
     * bind hides again before every dispatch. Domain type 1 artwork goes through
     * loadHomescreenVod, other domains through bindPoster.
     */
    private void bindSeries(Broadcast broadcast) {
        titleView.setText(broadcast.getTitle());
        titleView.setBackground(null);

        nowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        subtitleView.setText(buildDescription(subtitleView.getContext(), broadcast));

        ratingBar.setVisibility(broadcast.getRating() > 0 ? View.VISIBLE : View.INVISIBLE);
        ratingBar.setProgress(broadcast.getRating());

        iconsView.setText(buildIcons(itemView.getContext(), broadcast));

        playView.setVisibility(View.INVISIBLE);
        seriesCoverView.setVisibility(View.VISIBLE);

        posterView.setOnClickListener(null);
        posterView.setContentDescription(broadcast.getTitle());

        if (1 == broadcast.getDomainType()) {
            ImageLoader.loadHomescreenVod(posterView, broadcast.getImageContentPath());
        } else {
            bindPoster(broadcast);
        }

        channelLogoView.setVisibility(View.INVISIBLE);
        if(broadcast.getChannelId()>0) {
            ImageLoader.loadChannelLogo(channelLogoView, broadcast.getChannelId());
            channelLogoView.setContentDescription(broadcast.getChannelName());
            posterView.setContentDescription(channelLogoView.getContentDescription()+" "+posterView.getContentDescription());
        }

        playView.setVisibility(View.INVISIBLE);

        if(clickFactory != null) {
            itemView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        }

        // Domain type 6 skips availability handling: the warning is made INVISIBLE rather than
        // GONE and icons are forced visible.
        if(broadcast.getDomainType() == 6) {
            warningView.setVisibility(View.INVISIBLE);
            iconsView.setVisibility(View.VISIBLE);
        } else {
            if(broadcast.getAvailability() == 3) {
                // Here the play-on-TV binding receives the recording event rather than the
                // broadcast.
                RecordingController.getInstance().bindPlayOnTvButton(playView, posterView, R.drawable.icon_play_on_tv_blue, AppPreferences.getInstance().getUserServiceCount() > 0, broadcast.getRecordingEvent());
            } else if(broadcast.getAvailability() == 1) {
                playView.setVisibility(View.VISIBLE);
                playView.setImageDrawable(playView.getContext().getDrawable(R.drawable.icon_play_blue));
                if(clickFactory != null) {
                    posterView.setOnClickListener(clickFactory.createClickListener(broadcast, true, sourceId));
                }
            } else if (broadcast.getAvailability() == 4) {
                warningView.setText(warningView.getContext().getText(R.string.no_longer_avaiable));
                warningView.setVisibility(View.VISIBLE);
                iconsView.setVisibility(View.INVISIBLE);
            } else if (broadcast.getAvailability() == 2) {
                warningView.setText(warningView.getContext().getText(R.string.not_included_in_your_subscription));
                warningView.setVisibility(View.VISIBLE);
                iconsView.setVisibility(View.INVISIBLE);
            }
        }

        if(clickFactory != null && DeviceInfo.isScreenReaderEnabled(itemView.getContext()) && DeviceInfo.isLargeScreen() && !posterView.hasOnClickListeners()) {
            posterView.setOnClickListener(clickFactory.createClickListener(broadcast, false, sourceId));
        }
    }

    /**
     * Hides the series cover before dispatch because only bindSeries shows it again.
     */
    public void bind(Broadcast broadcast, ClickListenerFactory clickFactory) {
        this.clickFactory = clickFactory;
        seriesCoverView.setVisibility(View.GONE);

        // A null broadcast, null title or empty title clears the card; the factory is already
        // stored by then, so the holder keeps it anyway.
        if(broadcast==null || broadcast.getTitle()==null || broadcast.getTitle().isEmpty()) {
            resetViews();
            return;
        }
        // Kinds 5 and 21 share the airing layout; any other unlisted kind clears the card like a
        // missing title.
        switch (broadcast.getKind()) {
            case 5 :
            case 21 :
                bindAiring(broadcast);
                break;
            case 10:
                bindUpcoming(broadcast);
                break;
            case 6:
                bindSeries(broadcast);
                break;
            case 20:
                bindRecorded(broadcast);
                break;
            default:
                resetViews();
                break;
        }
    }
}
