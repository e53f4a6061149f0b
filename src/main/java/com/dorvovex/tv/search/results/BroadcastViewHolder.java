/*
 * Fills a search result row for a broadcast. bind hides the views that other row types use, then
 * sets the title, a subtitle from buildInfoText and an icon strip from buildIconList. It then
 * picks the play and warning controls from the broadcast's availability value. The play-on-TV
 * buttons are configured through the shared RecordingController, and click listeners come from the
 * ClickListenerFactory that bind also stores in actionHandler. Each bind sets the visibility of
 * each view explicitly, so state from an earlier bind of the same holder does not carry into the
 * new row.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class BroadcastViewHolder extends BaseResultViewHolder {

    public BroadcastViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Needs a non-null broadcast whose getRecordingEvent() is non-null, since buildIconList
     * dereferences it before any null check.
     */
    void bind(Broadcast broadcast, ClickListenerFactory clickListenerFactory) {

		if (playOnTvButton != null) {
			playOnTvButton.setVisibility(View.GONE);
		}

        this.actionHandler = clickListenerFactory;

        participantImage.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);

        titleText.setText(broadcast.getTitle());
        subtitleText.setText(buildInfoText(itemView.getContext(), broadcast));
        loadCover(broadcast);
        seriesCover.setVisibility(View.GONE);
        channelTitle.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);

        bigChannelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);

        // A channel id of zero or below gives INVISIBLE rather than GONE, so the logo slot keeps
        // its space in the layout.
        if (broadcast.getChannelId() > 0) {
            channelLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadChannelLogo(channelLogo, broadcast.getChannelId());
        } else {
            channelLogo.setVisibility(View.INVISIBLE);
        }

        this.iconText.setText(buildIconList(itemView.getContext(), broadcast));
        this.iconText.setVisibility(View.VISIBLE);
        // Writes back into the Broadcast object itself, so later readers of getChannelName() see
        // an empty string instead of null.
        if (broadcast.getChannelName() == null) {
            broadcast.setChannelName("");
        }

        itemView.setOnClickListener(clickListenerFactory.createClickListener(broadcast, false, null));
        warningText.setVisibility(View.GONE);
        // Clears the cover listener left by an earlier bind; among the branches below, only
        // availability 1 sets a cover listener here, created with true as the second argument.
        coverImage.setOnClickListener(null);
        playButton.setVisibility(View.GONE);

		boolean serviceAvaiable = AppPreferences.getInstance().getUserServiceCount() > 0;
        // Availability values 3, 1, 4 and 2 each get their own layout; any other value leaves the
        // play button and warning hidden and the icon strip visible.
        if (broadcast.getAvailability() == 3) {
			RecordingController.getInstance().bindPlayOnTvButton(playButton, coverImage, R.drawable.icon_play_on_tv_blue, serviceAvaiable, broadcast);
        } else if (broadcast.getAvailability() == 1) {
			// For availability 1 the play-on-TV binding targets playOnTvButton, passed as both
			// views with drawable 0, while playButton shows the plain play icon.
			RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton, playOnTvButton, 0, serviceAvaiable, broadcast);
			playButton.setVisibility(View.VISIBLE);
			playButton.setImageDrawable(playButton.getContext().getDrawable(R.drawable.icon_play_blue));
            coverImage.setOnClickListener(clickListenerFactory.createClickListener(broadcast, true, null));
        } else if (broadcast.getAvailability() == 4) {
            warningText.setText(R.string.no_longer_avaiable);
			warningText.setVisibility(View.VISIBLE);
            // we do not show any icons now!
            this.iconText.setVisibility(View.GONE);
            this.iconText.setVisibility(View.INVISIBLE);
        } else if (broadcast.getAvailability() == 2) {
            warningText.setText(warningText.getContext().getText(R.string.not_included_in_your_subscription));
            warningText.setVisibility(View.VISIBLE);
			// we do not show icons now!
            this.iconText.setVisibility(View.INVISIBLE);
        }
        coverImage.setContentDescription(titleText.getText());

		itemView.setContentDescription(titleText.getText());
    }

    /**
     * The start time uses formatDayWithTime when checkWindowState returns nonzero, otherwise the
     * weekday-date pattern; only in state 0 does a duration follow. Each non-blank genre is then
     * added after a "  |  " separator.
     */
    private String buildInfoText(Context context, Broadcast b) {

        String timetext = "";
        int windowState = PlaybackUtils.checkWindowState(b.getStartMillis(), b.getEndMillis(), 0, 0);
        if (windowState != 0) {
            timetext = DateUtils.formatDayWithTime(context, b.getStartMillis());
        } else {
            timetext = DateUtils.formatDate(context, b.getStartMillis(), "EEE d.M.");
        }

        // Integer division truncates: 5,400,000 ms gives 90 minutes and 5,399,999 ms gives 89; a
        // zero or negative duration adds no minutes part.
        long duration =  b.getEndMillis() - b.getStartMillis();
        if (duration > 0 && windowState == 0) {
            timetext = (timetext.equals("") ? "" : timetext) + "  |  " + String.valueOf(duration/1000/60) + " " + context.getString(R.string.minutes_short);
        }

        if (b.getGenres() != null) {
            for (LocalizedTitle p: b.getGenres()) {
                timetext += (StringUtils.isNullOrBlank(p.getTitle()) ? "" : "  |  " + p.getTitle());
            }
        }

        return timetext;
    }

    /**
     * Same icon rules and order as the upcoming row, except play on TV is matched on getId().
     * getRecordingEvent() must be non-null at the first recording check.
     */
    private SpannableStringBuilder buildIconList(Context context, Broadcast broadcast) {

        List<Integer> list = new ArrayList<Integer>();
        int icon = -1;

		if (broadcast != null && broadcast.isWatched()) {
			icon = R.drawable.icon_watched_list;
			list.add(icon);
		}

        /// recordings

        if (broadcast.getRecordingEvent().getRecordingStatus() != 4) {

            // Recording status 4 skips this whole block, so no recording or replay icon. Otherwise
            // the first match wins: type 2 with status 3, then type 3 with status 3, then the
            // series icon for type 3 with any other status, type 2 with status 2, or status 1 with
            // any type.
            if (broadcast.getRecordingEvent().getRecordingType() == 2 &&
                    broadcast.getRecordingEvent().getRecordingStatus() == 3) {
                icon = R.drawable.icon_recorded_list;
                list.add(icon);
            } else if (broadcast.getRecordingEvent().getRecordingType() == 3 &&
                    broadcast.getRecordingEvent().getRecordingStatus() == 3) {
                icon = R.drawable.icon_rec_single_list;
                list.add(icon);
            } else if (broadcast.getRecordingEvent().getRecordingType() == 3 ||
                    (broadcast.getRecordingEvent().getRecordingType() == 2 &&
                    broadcast.getRecordingEvent().getRecordingStatus() == 2) || broadcast.getRecordingEvent().getRecordingStatus() == 1) {
                icon = R.drawable.icon_rec_series_list;
                list.add(icon);
            } else if (broadcast.getAvailability() == 1 || broadcast.getAvailability() == 3) {
                // Reached only when no recording icon matched; the availability must be 1 or 3,
                // and checkWindowState with -900000L as its third argument must return 0.
                if (PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), -900000L, 0) == 0) {
                    icon = R.drawable.icon_replay_list;
                    list.add(icon);
                }
            }
        }

		// The checks from here on are independent of each other, so several icons can follow the
		// recording one.
		if (broadcast != null && broadcast.getAwardsCount() > 0) {
			icon = R.drawable.icon_award_list;
			list.add(icon);
		}

		if (broadcast != null && broadcast.isDownloaded()) {
			icon = R.drawable.icon_downloads_nav;
			list.add(icon);
		}

		if (broadcast != null &&
				broadcast.getRecordingEvent() != null &&
				broadcast.getRecordingEvent().isCorrupted()) {
			icon = R.drawable.icon_error_list;
			list.add(icon);
		}

		// Archived wins over soon-to-be-deleted: when both flags are set, only the archived icon
		// is added.
		if (broadcast != null &&
				broadcast.getRecordingEvent() != null &&
				broadcast.getRecordingEvent().isArchived()) {
			icon = R.drawable.icon_archived_list;
			list.add(icon);

		}else if (broadcast != null &&
				broadcast.getRecordingEvent() != null &&
				broadcast.getRecordingEvent().isDeletedSoon()) {
			icon = R.drawable.icon_soon_to_be_deleted_list;
			list.add(icon);
		}

		if (broadcast != null && PlaybackChecker.getInstance().matches(broadcast.getId())) {
			icon = R.drawable.play_on_tv;
			list.add(icon);
		}

        return buildIconText(context, list);
    }
}
