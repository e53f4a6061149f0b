/*
 * Binds one recording's header row: the title, a season and episode subtitle, a spannable info
 * text, an episodes link, the recording buttons and the channel logo. bind is the entry point and
 * fills these in order. It also stores the callback and broadcast id that refreshButtons later
 * hands to buttonsLayout. The info text stacks an optional playing-on-TV line, the recording types
 * and a download status line, with inline icons from appendIcon.
 */
package com.dorvovex.tv.feature.recording.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.feature.recording.RecordingTextFormatter;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.recordingButton.RecordingButtonLayout;
import com.dorvovex.tv2.R;

class RecordingInfoViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private TextView subtitleText;
    private TextView infoText;
    private View episodesButton;
    private RecordingButtonLayout buttonsLayout;
    private PlaybackCallback actionListener;
    /**
     * Broadcast id of the last bound event, or null when it had none.
     */
    private String recordingId;
    private ImageView channelLogo;

    RecordingInfoViewHolder(final View itemView) {
        super(itemView);

        this.titleText = itemView.findViewById(R.id.text_title);
        this.infoText = itemView.findViewById(R.id.text_info);
        this.subtitleText = itemView.findViewById(R.id.text_subtitle);
        this.episodesButton = itemView.findViewById(R.id.text_feature_episodes);
        this.buttonsLayout = itemView.findViewById(R.id.container_buttons);
        this.channelLogo = itemView.findViewById(R.id.image_channel_logo);
    }

    private void bindEpisode(final RecordingListItem event) {
    }

    /**
     * The broadcast's channel id is used when non-zero, otherwise the event's, and with neither it
     * stays 0. A layout without a logo view skips all of this.
     */
    private void loadChannelLogo(final RecordingListItem event, final ProgramInfo broadcast) {
        if (this.channelLogo == null) {
            return;
        }

        int channelId = 0;

        if (broadcast != null && broadcast.getChannelId() != 0) {
            channelId = broadcast.getChannelId();
        } else if (event != null) {
            channelId = event.getChannelId();
        }

        // The logo becomes visible only when the load returns without a NumberFormatException.
        // That exception is printed and leaves the visibility as it was.
        try {
            ImageLoader.loadChannelLogo(this.channelLogo, channelId);
            this.channelLogo.setVisibility(View.VISIBLE);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sections follow a fixed order: the playing-on-TV line when PlaybackChecker matches the
     * event's broadcast id, then the recording types, then the download status.
     */
    private SpannableStringBuilder buildInfoText(final Recording series, final RecordingListItem event, final float downloadProgress, final int downloadStatus) {
        final SpannableStringBuilder description = new SpannableStringBuilder();
        if (event != null && event.getBroadcastId() != null) {
            if (PlaybackChecker.getInstance().matches(event.getBroadcastId())) {
                appendIcon(this.infoText.getContext(), description, R.drawable.play_on_tv);
                description.append(this.infoText.getContext().getString(R.string.playing_on_tv_box));
                description.append("\n");
            }
        }

        RecordingTextFormatter.appendRecordingTypes(this.infoText.getContext(), series, description, false);
        appendDownloadStatus(this.infoText.getContext(), description, downloadProgress, downloadStatus);
        return description;

    }

    /**
     * Uses recordingId and actionListener from the last bind; both are null before the first bind.
     */
    public void refreshButtons() {
        this.buttonsLayout.bindRecording(this.recordingId, false, 10, true, this.actionListener);

    }

    // Status codes: 1 pending, 2 downloading, 3 downloaded, 4 failed, 5 not enough storage.
    protected void appendDownloadStatus(final Context context, final SpannableStringBuilder description, final float downloadProgress, final int downloadStatus) {
        String status = null;
        // 0 and -1 add nothing, not even the newline, while any other unknown code, e.g. 6, adds
        // only the newline.
        if (downloadStatus == 0 || downloadStatus == -1) {
            return;
        }

        description.append("\n");
        // Only one span is applied. Blue marks pending and downloading, the orange_ff colour marks
        // failure or low storage, and the downloaded text gets no colour.
        final ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_17));
        final ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_ff));


        if (downloadStatus == 1) {
            appendIcon(context, description, R.drawable.downloades_pending);
            status = context.getString(R.string.download_pending);
        } else if (downloadStatus == 2) {
            appendIcon(context, description, R.drawable.ic_downloaded);
            // %2.0f rounds and pads to two characters, e.g. 45.6 gives "46" and 5.0 gives " 5",
            // and that text replaces {PROGRESS}.
            status = context.getString(R.string.downloading_progress).replace("{PROGRESS}", String.format("%2.0f", downloadProgress));
        } else if (downloadStatus == 3) {
            appendIcon(context, description, R.drawable.icon_downloaded_list);
            description.append(context.getString(R.string.downloaded));
        } else if (downloadStatus == 4 || downloadStatus == 5) {
            appendIcon(context, description, R.drawable.ic_downloaded_error);
            status = context.getString(R.string.download_failed);
            // Code 5 replaces the failed text, so only one message is shown.
            if (downloadStatus == 5) {
                status = context.getString(R.string.not_enough_storage_desc_text);
            }

            description.append(status);
            // The start is the length minus the status just appended, so the span covers exactly
            // that text.
            description.setSpan(redSpan, description.length() - status.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Cleared so the blue block below doesn't append the status a second time.
            status = null;
        }


        if (status != null) {
            description.append(status);
            description.setSpan(blueSpan, description.length() - status.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Appends three spaces and puts the image span on the first only, leaving two spaces as a gap.
     * For example, at length 10 the text grows to 13 and the image covers 10 to 11.
     */
    protected void appendIcon(final Context context, final SpannableStringBuilder description, final int drawable) {
        description.append("   ");
        int start = description.length() - 3;
        description.setSpan(new CachedImageSpan(context, drawable), start, description.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void bindInfo(final Recording series, final RecordingListItem event, final float downloadProgress, final int downloadStatus) {
        // && binds tighter than ||, so drawables are cleared when the series has events, or when
        // the status is neither 0 nor -1.
        if (series.getEvents() != null && series.getEvents().size() != 0 || downloadStatus != 0 && downloadStatus != -1) {
            this.infoText.setCompoundDrawables(null, null, null, null);
        }

        this.infoText.setText(buildInfoText(series, event, downloadProgress, downloadStatus));
    }

    /**
     * A null series leaves the row unchanged. With a series, event must be non-null, since its
     * numbers and broadcast id are read without a check.
     */
    public void bind(final Recording series, final RecordingListItem event, final ProgramInfo broadcast, final boolean showEpisodes, final RecordingListAdapter.AdapterCallbacks listener, final PlaybackCallback actionListener, final float downloadProgress, final int downloadStatus) {
        if (series != null) {
            this.titleText.setText(series.getTitle());

            if (!showEpisodes) {
                this.infoText.setCompoundDrawables(null, null, null, null);
            }

            // Parts join as season, " | ", episode, ": ", title, each only when present. For
            // example, season 2, episode 5 and title Pilot give "Season 2 | Episode 5: Pilot" with
            // the words taken from resources. Zero or negative numbers are left out.
            final StringBuilder description = new StringBuilder();
            if (event.getSeasonNumber() > 0) {
                description.append(this.subtitleText.getContext().getString(R.string.season));
                description.append(" ");
                description.append(event.getSeasonNumber());
            }

            if (event.getEpisodeNumber() > 0) {
                if (description.length() > 0) {
                    description.append(" | ");
                }
                description.append(this.subtitleText.getContext().getString(R.string.episode));
                description.append(" ");
                description.append(event.getEpisodeNumber());
            }

            if (event.getEpisodeTitle() != null && !event.getEpisodeTitle().isEmpty()) {
                if (description.length() > 0) {
                    description.append(": ");
                }
                description.append(event.getEpisodeTitle());
            }


            this.subtitleText.setText(description);

            // The link shows when the series has a non-zero global series id, or failing that when
            // the broadcast carries one; otherwise it is hidden.
            boolean checkSeries = series.getGlobalSeriesId() != 0;
            if (checkSeries)
                if (String.valueOf(series.getGlobalSeriesId()) != null) {
                    checkSeries = true;
                } else {
                    checkSeries = false;
                }
            if (!checkSeries && broadcast != null && broadcast.getGlobalSeriesId() != null) {
                checkSeries = true;
            }
            if (checkSeries) {
                this.episodesButton.setVisibility(View.VISIBLE);

                // A new listener on each bind, so a recycled row opens the recording it now shows.
                this.episodesButton.setOnClickListener(new EpisodesLinkClickListener(this, listener, series, broadcast));
            } else {
                this.episodesButton.setVisibility(View.GONE);
            }
            for (RecordingListItem serie1 : series.getEvents()) {
                if (serie1.getType() == 2) {
                    continue;
                }
                serie1.getSeriesId();
            }

            this.bindInfo(series, event, downloadProgress, downloadStatus);

            // Stored before refreshButtons, which reads it.
            this.actionListener = actionListener;
            // Without a broadcast id the buttons are refreshed with a null recordingId, so nothing
            // from an earlier bind carries over.
            if (event.getBroadcastId() != null) {
                this.recordingId = event.getBroadcastId();
                refreshButtons();
            } else {
                this.recordingId = null;
                refreshButtons();
            }

            this.loadChannelLogo(event, broadcast);
            this.bindEpisode(event);
        }

    }
}
