/*
 * Binds a Recording and its optional ProgramInfo details onto one recordings list row. bind is the
 * entry point: it sets the title, gets the subtitle from the subclass's buildSubtitle, renders
 * status icons as image spans, loads the cover and channel logo, and wires the selection checkbox
 * and click listeners. The first event then decides the series cover and the play controls. Where
 * details are present, their image path and non-negative times override the recording's own
 * values. Cover and play-button click state is reset on every call, so nothing carries over when a
 * row is bound to a different recording.
 */
package com.dorvovex.tv.feature.recording;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordingViewHolder extends RecyclerView.x {

    /**
     * Log tag for the warning written when a recording has no channel.
     */
    private static final String TAG = "com.dorvovex.tv.feature.recording.e";

    final ImageView playButton;
    final ImageView coverImage;
    final ImageView channelLogo;
    final TextView titleText;
    final TextView subtitleText;
    final TextView iconText;
    final TextView episodeText;
    final CheckBox selectCheckBox;
    final View seriesCoverView;
    final ImageView playOnTvButton;

    RecordingViewHolder(View itemView) {
        super(itemView);

        coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
        channelLogo = (ImageView) itemView.findViewById(R.id.image_channel_logo);
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        subtitleText = (TextView) itemView.findViewById(R.id.text_subtitle);
        iconText = (TextView) itemView.findViewById(R.id.text_icon);
        episodeText = (TextView) itemView.findViewById(R.id.text_episode);
        selectCheckBox = (CheckBox) itemView.findViewById(R.id.checkbox_list_item);
        playButton = (ImageView) itemView.findViewById(R.id.button_play);
        playOnTvButton = (ImageView) itemView.findViewById(R.id.button_play_on_tv);
        seriesCoverView = itemView.findViewById(R.id.view_series_cover);
    }

    /**
     * Gathers drawable ids in a fixed order: watched, record status, award, downloaded, error,
     * archived or soon-deleted, and play-on-TV match. It then turns each id into an image span.
     * The watched icon needs details and type 3 or 4.
     */
    private SpannableStringBuilder buildIconSpans(final Context context, Recording recording, ProgramInfo recordingDetails) {
        SpannableStringBuilder buff = new SpannableStringBuilder();

        int spanPosition = 0;

        // Icon size in pixels comes from 17 by 15 dp, and the bounds start 4 dp down from the top.
        int paddingWidth = Math.round(DeviceInfo.dpToPixels((float) 17.0, context));
        int paddingHeight = Math.round(DeviceInfo.dpToPixels((float) 15.0, context));

        int topPadding = Math.round(DeviceInfo.dpToPixels((float) 4.0, context));

        List<Integer> list = new ArrayList<Integer>();

        //is watched, recording, etc
        if (recordingDetails != null && (recording.getType() == 3 || recording.getType() == 4)) {
            if (recordingDetails.isWatched()) {
                list.add(R.drawable.icon_watched_list);
            }
        }
        // There is no record-status icon for types 4 and 0 or for state 1. Otherwise state 2 gives
        // the recorded icon, and any other state gives the single icon for type 3 and the series
        // icon for the rest.
        if (recording.getType() != 4 && recording.getType() != 0 && recording.getState() != 1) {
            if (recording.getState() == 2) {
                list.add(R.drawable.icon_recorded_list);
            } else {
                if (recording.getType() == 3) {
                    list.add(R.drawable.icon_rec_single_list);
                } else list.add(R.drawable.icon_rec_series_list);
            }
        }

        if (recordingDetails != null && recordingDetails.getAwards() != null && recordingDetails.getAwards().size() > 0) {
            list.add(R.drawable.icon_award_list);
        }

        if (recordingDetails != null && recordingDetails.isDownloaded()) {
            list.add(R.drawable.icon_downloads_nav);
        }

        if (recording.hasFailedEvent()) {
            list.add(R.drawable.icon_error_list);
        }

        // At most one of these two icons is added, and archived wins over soon-to-be-deleted.
        if (recording.isArchived()) {
            list.add(R.drawable.icon_archived_list);
        } else if (recording.isSoonToBeDeleted()) {
            list.add(R.drawable.icon_soon_to_be_deleted_list);
        }

        if (recordingDetails != null && PlaybackChecker.getInstance().matches(recordingDetails.getId())) {
            list.add(R.drawable.play_on_tv);
        }

        // Each icon appends two spaces, and its span covers the first of them, so spanPosition
        // moves by 2. Three icons give spans at 0, 2 and 4 of a six-character string.
        for (int i = 0; i < list.size(); i++) {

            buff.append("  ");
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), list.get(i));
            ImageSpan imageSpan = new ImageSpan(context, bmp, DynamicDrawableSpan.ALIGN_BASELINE);
            imageSpan.getDrawable().setBounds(0, topPadding, paddingWidth, paddingHeight + topPadding);
            buff.setSpan(imageSpan, spanPosition, spanPosition + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spanPosition += 2;
        }

        return buff;
    }

    /**
     * Builds "genre  |  date  |  N minutes-label". It uses the details' start and end when details
     * exist and the value is not negative, and the recording's values otherwise. Genre Drama with
     * 5,400,000 ms between start and end gives Drama, the date, then 90 and the short minutes
     * string. A blank genre drops its part and separator, and zero or negative duration drops the
     * duration part.
     */
    protected String buildTimeInfo(Context context, Recording recording, ProgramInfo recordingDetails) {
        String timeString = "";

        long start = recordingDetails != null && recordingDetails.getStartMillis() >= 0 ? recordingDetails.getStartMillis() : recording.getStart();
        long end = recordingDetails != null && recordingDetails.getEndMillis() >= 0 ? recordingDetails.getEndMillis() : recording.getEnd();

        String genre = "";

        if (!StringUtils.isNullOrBlank(recording.getGenre())) {
            genre += recording.getGenre();
        }

        if (!genre.equals("")) {
            genre += "  |  ";
        }

        timeString = genre + DateUtils.formatDate(context, start, "EEE d.M.");

        long duration = end - start;
        if (duration > 0) {
            // Integer division truncates, so 5,459,999 ms still gives 90 minutes.
            long durationMinutes = duration / 1000 / 60;
            String durationInfo = String.valueOf(durationMinutes) + " " + context.getString(R.string.minutes_short);
            if (!timeString.equals("")) {
                timeString += "  |  ";
            } else {
                timeString += "  |  ";
            }

            timeString += durationInfo;
        }

        return timeString;
    }

    void bind(final Recording recording,
              final ProgramInfo recordingDetails,
              final RecordingAdapter.RecordingActionListener listener, final boolean showCheckbox) {
        // Null-checked because findViewById returns null when a row layout has no play-on-TV
        // button.
        if (playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        b.setOnClickListener(new ItemClickListener(this, showCheckbox, recording, listener));
        b.setOnLongClickListener(new ItemLongClickListener(this, showCheckbox, recording, listener));

        // First setting for play visibility: shown for types 3 and 4 in state 2. The event checks
        // further down may change it.
        playButton.setVisibility(((recording.getType() == 3 || recording.getType() == 4)) && recording.getState() == 2 ? View.VISIBLE : View.GONE);
        if (recording.getType() == 4)
            titleText.setText(R.string.manual_recording);
        else titleText.setText(recording.getTitle());
        subtitleText.setText(buildSubtitle(b.getContext(), recording, recordingDetails));
        iconText.setText(buildIconSpans(b.getContext(), recording, recordingDetails));

        String imageContentPath = recording.getImageContentPath();
        // The details' image path replaces the recording's when it is non-null.
        if (recordingDetails != null && recordingDetails.getImageContentPath() != null) {
            imageContentPath = recordingDetails.getImageContentPath();
        }

        // When there is a channel, ImageUrls.removePathSegment removes the channel id segment from
        // the path before loading.
        if (recording.getChannel() != null) {
            ImageLoader.loadCoverPlaceholder(coverImage, ImageUrls.removePathSegment(imageContentPath, String.valueOf(recording.getChannel().getId())));
        } else {
            ImageLoader.loadCoverPlaceholder(coverImage, imageContentPath);
        }

        selectCheckBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // The listener for this recording is attached before setChecked. Any checked-state change
        // caused by this bind therefore reaches this listener, not the one from the row's previous
        // binding.
        selectCheckBox.setOnCheckedChangeListener(new ItemCheckedListener(this, recording, listener));
        selectCheckBox.setChecked(recording.isSelected());

        coverImage.setClickable(false);
        channelLogo.setVisibility(View.VISIBLE);
        if (recording.getChannel() != null) {
            ImageLoader.loadChannelLogo(channelLogo, recording.getChannel().getId());
        } else {
            Logger.warn(TAG, "Channel is null");
            channelLogo.setVisibility(View.GONE);
        }

        // Resets the cover and play button to non-clickable with no listener. The state-6 branch
        // below makes the cover clickable again.
        coverImage.setOnClickListener(null);
        coverImage.setClickable(false);
        playButton.setImageResource(R.drawable.icon_play_list);
        playButton.setOnClickListener(null);
        playButton.setClickable(false);
        // Requires getEvents() to be non-null. The first event decides the layout. With action 2,
        // the series cover shows only when there are several events, and the event's state picks
        // which button RecordingController binds for play-on-TV.
        if (recording.getEvents().size() >= 1) {
            if (recording.getEvents().get(0).getAction() == 2) {
                seriesCoverView.setVisibility(recording.getEvents().size() == 1 ? View.GONE : View.VISIBLE);
                playButton.setVisibility(recording.getEvents().get(0).getAction() == 2 ? View.VISIBLE : View.GONE);
                int eventStateInSeries = recording.getEvents().get(0).getState();

                boolean hasUserService = AppPreferences.getInstance().getUserServiceCount() > 0;
                if (eventStateInSeries == 3) {
                    // State 3 binds the play button and the cover with the play-on-TV list icon.
                    RecordingController.getInstance().bindPlayOnTvButton(playButton, coverImage, R.drawable.icon_play_on_tv_list, hasUserService, recording);
                } else if (eventStateInSeries == 6) {
                    // State 6 binds the separate play-on-TV button with drawable id 0. It also
                    // makes the cover clickable with the listener created for this recording.
                    final RecordingController recController = RecordingController.getInstance();
                    recController.bindPlayOnTvButton(playOnTvButton, playOnTvButton, 0, hasUserService, recording);

                    playButton.setImageResource(R.drawable.icon_play_list);
                    coverImage.setClickable(true);
                    coverImage.setOnClickListener(listener.createClickListener(recording));
                }
            } else if (recording.getType() == 3 || recording.getEvents().get(0).getAction() == 3) {
                seriesCoverView.setVisibility(View.GONE);
            } else {
                seriesCoverView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        } else {
            // With no events, only the type decides: type 3 hides the series cover, and anything
            // else shows it and hides play.
            if (recording.getType() == 3) {
                seriesCoverView.setVisibility(View.GONE);
            } else {
                seriesCoverView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        }

        // In selection mode the play-on-TV button is hidden, even if a branch above bound it.
        if (showCheckbox) {
            if (playOnTvButton != null) {
                playOnTvButton.setVisibility(View.GONE);
            }
        }

        coverImage.setContentDescription(recording.getTitle());
        // The play button is kept out of focus and accessibility, and the cover carries the title
        // as its description.
        playButton.setContentDescription(" ");
        playButton.setFocusable(false);
        playButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Each row subclass supplies the subtitle line, and bind calls it on each binding.
     */
    abstract String buildSubtitle(Context context, Recording recording, ProgramInfo details);

}
