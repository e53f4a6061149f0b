/*
 * Binds a recording search result row. bind sets the listener and view visibility, loads the
 * channel logo and cover, then fills in the title, a detail line of date and genres, a row of
 * status icons, and the click actions. Each helper calls getRecording, which counts the item's UI
 * recording as present only when its type is nonzero and it has at least one event; otherwise the
 * row is built from the broadcast data alone. actionListener must be set before bindActions runs,
 * because the cover listener and RecordingClickListener both go through it.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.SeriesEntry;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class RecordingViewHolder extends BaseResultViewHolder {
    /**
     * Replaced on every bind; RecordingClickListener reads it when a click happens.
     */
    SearchResultsAdapter.RecordingActionListener actionListener;

    RecordingViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * With a recording, icons are collected in a fixed order: recording state, awards, download,
     * failed event, archived or soon-to-be-deleted, and play on TV. Without one, only a kind icon
     * and an awards icon are possible. For example, a finished recording with awards and a failed
     * event gives three icons.
     */
    private SpannableStringBuilder buildStatusIcons(Context context, Broadcast item) {
        List<Integer> icons = new ArrayList<>();
        Recording rec = getRecording(item);
        if (rec != null) {
            Integer recType;
            // Types 4 and 0 get no state icon. State 2 takes priority over the type; among the
            // rest, type 3 gets the single icon and any other type the series icon.
            if (rec.getType() != 4 && rec.getType() != 0) {
                if (rec.getState() == 2) {
                    recType = R.drawable.icon_recorded_list;
                    icons.add(recType);
                } else if (rec.getType() != 3) { // series rec
                    recType = R.drawable.icon_rec_series_list;
                    icons.add(recType);
                } else {
                    recType = R.drawable.icon_rec_single_list;
                    icons.add(recType);
                }
            }

            if (item != null && (item.getAwardsCount() > 0)) {
                recType = R.drawable.icon_award_list;
                icons.add(recType);
            }

            if (item != null && item.isDownloaded()) {
                recType = R.drawable.icon_downloads_nav;
                icons.add(recType);
            }

            if (rec.hasFailedEvent()) {
                recType = R.drawable.icon_error_list;
                icons.add(recType);
            }

            // Archived and soon-to-be-deleted exclude each other, and archived wins.
            if (rec.isArchived()) {
                recType = R.drawable.icon_archived_list;
                icons.add(recType);
            } else if (rec.isSoonToBeDeleted()) {
                recType = R.drawable.icon_soon_to_be_deleted_list;
                icons.add(recType);
            }
            // Only the first event is checked against the PlaybackChecker. It is cast to
            // BroadcastEvent, so events must be of that type.
            if (rec.getEvents() != null && rec.getEvents().size() > 0) {
                BroadcastEvent evt = (BroadcastEvent) rec.getEvents().get(0);
                if (evt.getBroadcastId() != null &&
                        PlaybackChecker.getInstance().matches(evt.getBroadcastId())) {
                    recType = R.drawable.play_on_tv;
                    icons.add(recType);
                }
            }
        } else { // no recording: icon by result kind
            if (item.getKind() == 6) {
                icons.add(R.drawable.icon_rec_series_list);
            } else if (item.getKind() == 5) {
                icons.add(R.drawable.icon_rec_single_list);
            }
            if (item != null && (item.getAwardsCount() > 0)) {
                icons.add(R.drawable.icon_award_list);
            }
        }
        return buildIconText(context, icons);
    }

    /**
     * Without a recording, the genre titles are joined with "  |  ", skipping blank ones after the
     * first: [Drama, "", Crime] gives "Drama  |  Crime". With a recording, the text starts with
     * the start date in the "EEE d.M." pattern, and each non-blank genre is appended with a
     * leading separator.
     */
    private String buildDetailText(Context context, Broadcast item) {
        Recording rec = getRecording(item);
        String detailsText = "";
        long recTime;
        if (rec == null) {
            if (item.getGenres() != null && item.getGenres().size() > 0) {
                detailsText = detailsText + item.getGenres().get(0).getTitle();
                if (item.getGenres().size() > 1) {
                    for (int i = 1; i < item.getGenres().size(); i++) {
                        LocalizedTitle genre = item.getGenres().get(i);
                        String genreText = StringUtils.isNullOrBlank(genre.getTitle()) ? "" : "  |  " + genre.getTitle();
                        detailsText = detailsText + genreText;
                    }
                }
            }
        } else {
            recTime = rec.getStart();
            // For series results, the date comes from the first event whose series id equals the
            // result id. If none match, the recording's own start is kept.
            if (item.getKind() == 6 && rec.getEvents() != null) {
                for (RecordingListItem recEntryItem : rec.getEvents()) {
                    BroadcastEvent recEntry = (BroadcastEvent) recEntryItem;
                    if (recEntry.getSeriesId().equals(item.getId())) {
                        recTime = recEntry.getStartMillis();
                        break;
                    }
                }
            }
            detailsText = DateUtils.formatDate(context, recTime, "EEE d.M.");
            if (item.getGenres() != null) {
                for (LocalizedTitle genre : item.getGenres()) {
                    String genreText = StringUtils.isNullOrBlank(genre.getTitle()) ? "" : "  |  " + genre.getTitle();
                    detailsText = detailsText + genreText;
                }
            }
        }
        return detailsText;
    }

    /**
     * With a recording, the cover gets the listener's click handler, the row gets a
     * RecordingClickListener, and the play icon is shown; which view acts as the play-on-TV
     * control depends on the events. Without a recording, all three are cleared, so a reused row
     * keeps no earlier handlers.
     */
    private void bindActions(Broadcast item) {
        Recording rec = getRecording(item);
        if (rec != null) {
            coverImage.setClickable(true);
            // A null channel name on the first event is replaced by an empty string, changing the
            // recording before the cover listener is built from it.
            if (rec.getEvents().get(0).getChannelName() == null) {
                rec.getEvents().get(0).setChannelName("");
            }
            coverImage.setOnClickListener(actionListener.createClickListener(rec));
            itemView.setOnClickListener(new RecordingClickListener(this, rec));
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.icon_play_list);
            playButton.setOnClickListener(null);
            // Any positive user service count counts as connected, and this value is passed to
            // every bindPlayOnTvButton call below.
            boolean cableConnected = AppPreferences.getInstance().getUserServiceCount() > 0;
            // With a single event whose action is 2, the overlay is hidden and the channel status
            // decides the rest. Status 3 binds play on TV to the play button and cover with the
            // list icon. Status 6 binds the separate play-on-TV button without an icon and resets
            // the play icon. Any other status leaves only the plain play button.
            if (rec.getEvents().size() == 1 && rec.getEvents().get(0).getAction() == 2) {
                seriesCover.setVisibility(View.GONE);
                playButton.setVisibility(rec.getEvents().get(0).getAction() == 2 ? View.VISIBLE : View.GONE);
                int avail = RecordingAvailability.getChannelStatus(rec.getChannel());
                if (avail != 3) {
                    if (avail == 6) {
                        RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton, playOnTvButton, 0,
                                cableConnected, rec);
                        playButton.setImageResource(R.drawable.icon_play_list);
                    }
                } else {
                    RecordingController.getInstance().bindPlayOnTvButton(playButton, coverImage, R.drawable.icon_play_on_tv_list, cableConnected, rec);
                }
            } else if (rec.getType() == 3 && rec.getEvents().get(0).getAction() == 3) {
                seriesCover.setVisibility(View.GONE);
            } else {
                seriesCover.setVisibility(View.VISIBLE);
                RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton, playOnTvButton, 0, cableConnected, rec);
            }
            // Returns early, so the clearing below runs only when there is no recording.
            return;
        }
        coverImage.setOnClickListener(null);
        itemView.setOnClickListener(null);
        playButton.setVisibility(View.GONE);
    }

    /**
     * Compares the result id with each series entry's reference and returns the first match.
     * Returns null when the series list is null or nothing matches; the item id must not be null.
     */
    private SeriesEntry findEpisode(Broadcast item) {
        if (item.getUiRecording().getSeries() != null) {
            for (SeriesEntry episode : item.getUiRecording().getSeries()) {
                if (item.getId().equals(episode.getReference())) {
                    return episode;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for type 0 or an empty event list; the UI recording and its event list must not
     * be null.
     */
    private Recording getRecording(Broadcast item) {
        return item.getUiRecording().getType() != 0 && item.getUiRecording().getEvents().size() > 0 ? item.getUiRecording() : null;
    }

    private void bindTitle(Broadcast item) {
        Recording recording = getRecording(item);
        // Type 4 recordings show a fixed manual-recording title instead of the item title.
        if (recording != null && recording.getType() == 4) {
            titleText.setText(R.string.manual_recording);
        } else {
            titleText.setText(item.getTitle());
        }
    }

    void bind(Broadcast item, SearchResultsAdapter.RecordingActionListener listener) {
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        actionListener = listener;
        participantImage.setVisibility(View.GONE);
        nowText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        channelLogo.setVisibility(View.GONE);
        // For series results, the logo comes from the matching episode's channel, otherwise from
        // the item's own channel. The logo stays hidden unless that id is positive.
        if (item.getKind() == 6) {
            SeriesEntry episode = findEpisode(item);
            if (episode != null && episode.getChannelId() > 0) {
                channelLogo.setVisibility(View.VISIBLE);
                ImageLoader.loadChannelLogo(channelLogo, episode.getChannelId());
            }
        } else if (item.getChannelId() > 0) {
            channelLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadChannelLogo(channelLogo, item.getChannelId());
        }
        coverImage.setVisibility(View.VISIBLE);
        if (item.getKind() == 6) { // if series add overlay
            seriesCover.setVisibility(View.VISIBLE);
        } else {
            seriesCover.setVisibility(View.GONE);
        }
        coverImage.setContentDescription(" ");
        bigChannelLogo.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);
        channelTitle.setVisibility(View.GONE);
        warningText.setVisibility(View.GONE);
        iconText.setVisibility(View.VISIBLE);
        loadCover(item);
        // bindTitle runs before the row's content description is set at the end, because that
        // description reads titleText.
        bindTitle(item);
        subtitleText.setText(buildDetailText(itemView.getContext(), item));
        iconText.setText(buildStatusIcons(itemView.getContext(), item));
        // Runs after the visibility settings above because it can show the series overlay and play
        // button again.
        bindActions(item);
        itemView.setContentDescription(titleText.getText());
    }
}
