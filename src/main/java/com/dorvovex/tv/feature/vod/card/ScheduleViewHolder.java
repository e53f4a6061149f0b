/*
 * Binds a scheduled-broadcast card showing the cover image, channel logo, title, a time-based
 * subtitle and the badges; when no displayed broadcast is given every view is hidden and bind
 * returns early. Cards without both start and end times get no click listener and no play button.
 * For timed items PlaybackUtils.checkWindowState picks the layout: state 1, or availability 1 or
 * 3, enables a play path, either the play-on-TV binding through RecordingController or a normal
 * play listener on the cover. buildSubtitle formats genres and times by window state and, as a
 * side effect, writes the subtitle view's content description using buildDetailText.
 */
package com.dorvovex.tv.feature.vod.card;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

public class ScheduleViewHolder extends BaseViewHolder {

    public ScheduleViewHolder(View view) {
        super(view);
    }

    /**
     * Builds the spoken description: each non-blank genre is prefixed with "  |  ", so the genre
     * part starts with a separator. For window state 2 the weekday and time range come before the
     * genres; for any other state they come after, separated by a space.
     */
    private String buildDetailText(Context context, Broadcast schedule, int windowState) {

        String detailText = "";
        if (schedule.getGenres() != null) {
            for (LocalizedTitle genre : schedule.getGenres()) {
                detailText += (StringUtils.isNullOrBlank(genre.getTitle()) ? "" : "  |  " +
                        genre.getTitle());
            }
        }

        if (windowState == 2) {
            detailText = DateUtils.formatWeekday(context, schedule.getStartMillis()) + " "
                    + DateUtils.formatTimeRange(context, schedule.getStartMillis(),
                    schedule.getEndMillis()) + " " + detailText;
        } else {
            detailText = detailText + " " + DateUtils.formatWeekday(context,
                    schedule.getStartMillis()) + " " + DateUtils.formatTimeRange(context,
                    schedule.getStartMillis(), schedule.getEndMillis());
        }
        return detailText;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bind(Broadcast broadcast, Broadcast contentRepresenter,
                     ClickListenerFactory clickListenerFactory) {
        
        // The separate play-on-TV button is always hidden here; it only becomes relevant if
        // RecordingController changes it in the branch below.
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }

        // Unlike the other holders, a null displayed broadcast is not replaced by the passed one;
        // the card is blanked instead.
        if (contentRepresenter == null) {
            seriesCoverView.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            posterImage.setVisibility(View.GONE);
            channelLogo.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
            iconTextView.setVisibility(View.GONE);
            return;
        }

        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        iconTextView.setVisibility(View.VISIBLE);
        seriesCoverView.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        posterImage.setVisibility(View.GONE);
        channelLogo.setVisibility(View.VISIBLE);
        coverImage.setOnClickListener(null);
        posterImage.setOnClickListener(null);
        itemView.setOnClickListener(null);
        titleView.setText(contentRepresenter.getTitle());
        // buildSubtitle also sets subtitleView's content description, so it must run after the
        // views are resolved and before anything else writes that description.
        subtitleView.setText(buildSubtitle(itemView.getContext(), contentRepresenter));
        ImageLoader.loadCoverPlaceholder(coverImage, contentRepresenter.getImageContentPath());
        ImageLoader.loadChannelLogo(channelLogo, contentRepresenter.getChannelId());

        iconTextView.setText(buildBadges(itemView.getContext(), contentRepresenter));


        // A start or end of 0 is treated as having no schedule, matching the early return in
        // buildSubtitle.
        if (contentRepresenter.getStartMillis() != 0 && contentRepresenter.getEndMillis() != 0) {
            int windowState = PlaybackUtils.checkWindowState(contentRepresenter.getStartMillis(),
                    contentRepresenter.getEndMillis(), 0L, 0L);

            // The play button starts invisible and only becomes visible in the normal-play branch
            // below, or through whatever RecordingController does in the play-on-TV branch.
            playButton.setVisibility(View.INVISIBLE);
            playButton.setFocusable(false);
            boolean isAuthorized = AppPreferences.getInstance().getUserServiceCount() > 0;

            boolean containsFreeCode = EntitlementUtils.containsFreeCode(
                    AppPreferences.getInstance().getUserService().getPackageList());

            if (windowState == 1 ||
                    contentRepresenter.getAvailability() == 1 ||
                contentRepresenter.getAvailability() == 3) {

                // Without a free package code, items limited to the TV or with availability 3 go
                // through the play-on-TV binding with the cover image as the second view.
                if (!containsFreeCode &&
                        (broadcast.isOnlyOnTv() ||
                        contentRepresenter.getAvailability() == 3)) {
                        RecordingController.getInstance().bindPlayOnTvButton(playButton,
                                coverImage,
                                R.drawable.icon_play_on_tv_list,
                                isAuthorized,
                                contentRepresenter);
                } else {
                    RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton,
                            playOnTvButton,
                            0,
                            isAuthorized,
                            contentRepresenter);
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setImageDrawable(
                            itemView.getContext().getDrawable(R.drawable.icon_play_blue));
                    // Listeners get a copy with domain type 2 so the displayed broadcast itself is
                    // not modified.
                    Broadcast play = new Broadcast(contentRepresenter);
                    play.setDomainType(2);
                    coverImage.setOnClickListener(clickListenerFactory.createClickListener(play,
                            true, null));
                    coverImage.setContentDescription(broadcast.getTitle());
                }

            }

            // The whole card always gets a non-play listener on a separate domain-type-2 copy,
            // even when the play branch above was skipped.
            Broadcast stop = new Broadcast(contentRepresenter);
            stop.setDomainType(2);
            itemView.setOnClickListener(clickListenerFactory.createClickListener(stop, false,
                    null));

        } else {
            itemView.setOnClickListener(null);
            playButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns an empty string when either time is 0. Genres are joined with ", "; for any window
     * state other than 1 the weekday and start-end clock times are placed before the genres (state
     * 2) or after them, separated by "  |  ".
     */
    protected String buildSubtitle(Context ctx, Broadcast broadcast) {

        if (broadcast.getStartMillis() == 0 || broadcast.getEndMillis() == 0) {
            return "";
        }

        int windowState = PlaybackUtils.checkWindowState(broadcast.getStartMillis(),
                broadcast.getEndMillis(), 0L, 0L);

        String subtitle = "";
        String weekDay = "";

        if (broadcast.getGenres() != null) {
            for (LocalizedTitle genre : broadcast.getGenres()) {
                // A genre is added without a comma while the text built so far is blank, so the
                // first genre, and any that follow only blank titles, have no leading ", ".
                subtitle += (StringUtils.isNullOrBlank(subtitle) ?
                        genre.getTitle() : (", " + genre.getTitle()));
            }
        }

        if (windowState != 1) {

            if (windowState == 2) {
                weekDay = DateUtils.formatWeekday(ctx, broadcast.getStartMillis()) + " " +
                        DateUtils.formatClock(broadcast.getStartMillis()) + " - " +
                        DateUtils.formatClock(broadcast.getEndMillis());
                subtitle = weekDay + "  |  " + subtitle;
            } else {
                weekDay = DateUtils.formatWeekday(ctx, broadcast.getStartMillis()) + " " +
                        DateUtils.formatClock(broadcast.getStartMillis()) + " - " +
                        DateUtils.formatClock(broadcast.getEndMillis());
                subtitle += ("  |  " + weekDay);
            }
            // Sets the content description only for states other than 1; in state 1 it keeps
            // whatever was last set on this view.
            subtitleView.setContentDescription(buildDetailText(ctx, broadcast, windowState));
        }

        // In state 1 with an end time still in the future, the whole subtitle is replaced by a
        // remaining-time string. For 5,400,000 ms left, hours = 1 and minutes = 90 - 60 = 30, so
        // the hour_minutes_left template gets {HOURS}=1 and {MINS}=30; for 1,500,000 ms, hours =
        // 0, so minutes_left is used with {MINS}=25.
        long timeLeftForCatchUp = broadcast.getEndMillis() - DateUtils.currentTimeMillis();

        if (timeLeftForCatchUp > 0 && windowState == 1) {
            int remainingHours = (int) (timeLeftForCatchUp /
                    3600000L);
            int remainingMinutes = (int) ((timeLeftForCatchUp /
                    60000L) - (remainingHours * 60));
            String timeLeftTemplateRes = remainingHours > 0 ?
                    ctx.getResources().getString(R.string.hour_minutes_left)
                            .replace("{HOURS}", Integer.toString(remainingHours)) :
                    ctx.getResources().getString(R.string.minutes_left);
            subtitle = timeLeftTemplateRes.replace("{MINS}", Integer.toString(remainingMinutes));
        }

        return subtitle;
    }
}
