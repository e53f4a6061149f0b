/*
 * Fills a search result row for a broadcast in the upcoming list. bind sets the title, a time line
 * from buildTimeText, the cover via loadCover and an icon strip from buildIconList, and only the
 * row gets a click listener. buildTimeText also changes views: when checkWindowState returns 1 it
 * shows nowText and the remaining time, otherwise it sets the subtitle's content description from
 * buildDetailLine.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class UpcomingViewHolder extends BaseResultViewHolder
{
    UpcomingViewHolder(ViewGroup parent) {
        super(parent);
    }

    void bind(Broadcast broadcast, ClickListenerFactory clickListenerFactory) {

		if (playOnTvButton != null) {
			playOnTvButton.setVisibility(View.GONE);
		}

		this.actionHandler = clickListenerFactory;

        participantImage.setVisibility(View.GONE);

        // nowText must be hidden before buildTimeText runs, because that method may show it again;
        // in the reverse order nowText would always end up hidden.
        nowText.setVisibility(View.GONE);

        titleText.setText(broadcast.getTitle());
        subtitleText.setText(buildTimeText(itemView.getContext(), broadcast));
        loadCover(broadcast);
        seriesCover.setVisibility(View.GONE);
		channelTitle.setVisibility(View.GONE);
		coverImage.setVisibility(View.VISIBLE);
		coverImage.setContentDescription(broadcast.getTitle());
        bigChannelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);

        iconText.setText(buildIconList(itemView.getContext(), broadcast));
        itemView.setOnClickListener(clickListenerFactory.createClickListener(broadcast, false, null));
        warningText.setVisibility(View.GONE);
        // Clears any cover listener from an earlier bind, so only the row itself reacts to clicks;
        // INVISIBLE below keeps the play button's space without showing it.
        coverImage.setOnClickListener(null);
        playButton.setVisibility(View.INVISIBLE);
        itemView.setContentDescription(titleText.getText());
    }

    private String buildTimeText(Context context, Broadcast broadcast) {

        String timetext = "";
        int windowState = PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), 0, 0);
        // Any state other than 1 gets the short weekday, then the start and end clock separated by
        // " - ".
        if (windowState != 1) {
			timetext = DateUtils.formatShortWeekday(context, broadcast.getStartMillis()) +
					" " + DateUtils.formatClock(broadcast.getStartMillis()) + " - " + DateUtils.formatClock(broadcast.getEndMillis());
			// Set only outside state 1, and it uses formatTimeRange instead of the two formatClock
			// calls.
			subtitleText.setContentDescription(buildDetailLine(context, broadcast));
        } else {
            nowText.setVisibility(View.VISIBLE);
            timetext = "";
        }

      // Measured from DateUtils.currentTimeMillis(), not from the start. Example: 5,400,000 ms
      // left gives hours 1 and minutes 90 - 60 = 30, filled into hour_minutes_left; 1,500,000 ms
      // gives hours 0 and minutes 25 in minutes_left. In state 1 with no time left, the text stays
      // empty before the genres.
      long remainingTime =  broadcast.getEndMillis() - DateUtils.currentTimeMillis();
        if (remainingTime > 0 && windowState == 1) {
            int hours = (int) (remainingTime/(60*(60*1000)));
            int minutes = (int) (remainingTime/(60*1000) - hours*60);
            String textfmt = hours > 0 ? context.getResources().getString(R.string.hour_minutes_left).replace("{HOURS}", Integer.toString(hours)) : context.getResources().getString(R.string.minutes_left);
            timetext = textfmt.replace("{MINS}", Integer.toString(minutes));
        }

		// Genres are appended even when timetext is empty, so the line then starts with the
		// separator.
		if (broadcast.getGenres() != null) {
			for (LocalizedTitle p: broadcast.getGenres()) {
				timetext += (StringUtils.isNullOrBlank(p.getTitle()) ? "" : "  |  " + p.getTitle());
			}
		}
        return timetext;
    }

	/**
	 * Same genre suffix as buildTimeText, but the time part comes from formatTimeRange; it is used
	 * only as the subtitle's content description.
	 */
	private String buildDetailLine(Context context, Broadcast broadcast) {

		String timetext = DateUtils.formatShortWeekday(context, broadcast.getStartMillis()) +
				" " + DateUtils.formatTimeRange(context, broadcast.getStartMillis(), broadcast.getEndMillis());

		if (broadcast.getGenres() != null) {
			for (LocalizedTitle p: broadcast.getGenres()) {
				timetext += (StringUtils.isNullOrBlank(p.getTitle()) ? "" : "  |  " + p.getTitle());
			}
		}

		return timetext;
	}

    /**
     * List order sets icon order: watched, one recording or replay icon, award, downloaded, error,
     * archived or soon-to-be-deleted, then play on TV. getRecordingEvent() must be non-null at
     * the first recording check.
     */
    private SpannableStringBuilder buildIconList(Context context, Broadcast broadcast) {

        List<Integer> list = new ArrayList<Integer>();
        int icon = -1;

        if (broadcast != null && broadcast.isWatched()) {
            icon = R.drawable.icon_watched_list;
            list.add(icon);
        }

        // Same recording chain as the broadcast row: status 4 suppresses both the recording and
        // replay icons.
        if (broadcast.getRecordingEvent().getRecordingStatus() != 4) {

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
                if (PlaybackUtils.checkWindowState(broadcast.getStartMillis(), broadcast.getEndMillis(), -900000L, 0) == 0) {
                    icon = R.drawable.icon_replay_list;
                    list.add(icon);
                }
            }
        }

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

		// Play on TV is matched on the program id, and a null program id skips the check rather
		// than passing null to matches.
		if (broadcast != null &&
				broadcast.getProgramId() != null &&
				PlaybackChecker.getInstance().matches(broadcast.getProgramId())) {
			icon = R.drawable.play_on_tv;
			list.add(icon);
		}

        return buildIconText(context, list);
    }
}
