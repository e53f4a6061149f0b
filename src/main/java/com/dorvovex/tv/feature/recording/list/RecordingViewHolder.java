/*
 * Binds one recording row in a RecyclerView list. The constructor looks up the row's views once,
 * and bind fills them for a given RecordingListItem and its optional ProgramInfo. bind picks one
 * of two text layouts by the details value, sets up the play and play-on-TV controls by the item's
 * state, loads the cover and channel logo, and attaches click and check listeners. Both text
 * layouts finish with buildIcons, which turns a list of status drawables into a spannable string
 * for the icon text view.
 */
package com.dorvovex.tv.feature.recording.list;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View holder for recording list item
 */
class RecordingViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView subtitle;
    private ImageView playButton;
    private ImageView cover;
    private ImageView programImage;
    private TextView icon;
    private TextView episode;
    CheckBox checkBox;
    private ImageView playOnTvButton;
    private SimpleDateFormat format;

    RecordingViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.text_title);
        subtitle = itemView.findViewById(R.id.text_subtitle);
        playButton = itemView.findViewById(R.id.button_play);
        cover = itemView.findViewById(R.id.image_cover);
        programImage = itemView.findViewById(R.id.image_channel_logo);
        icon = itemView.findViewById(R.id.text_icon);
        episode = itemView.findViewById(R.id.text_episode);
        checkBox = itemView.findViewById(R.id.checkbox_list_item);
        playOnTvButton = itemView.findViewById(R.id.button_play_on_tv);
        // Created once per holder and reused on every bind; times show as 24-hour hour:minute in
        // the locale of the app's current language, not the device default.
        format = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
    }

    /**
     * Collects status drawables in a fixed order (watched, recording kind, award, downloaded,
     * corrupted, archived or soon deleted, playing on TV). It then appends two spaces per icon and
     * places an ImageSpan over the first space of each pair. With three icons the text is six
     * spaces, with spans at 0-1, 2-3 and 4-5; the unspanned second spaces keep a gap between
     * icons. Each drawable is 17dp wide and 15dp tall, with its top 4dp below the baseline top. A
     * null programInfo only drops the icons that come from ProgramInfo.
     */
    private SpannableStringBuilder buildIcons(Context context, RecordingListItem recording, ProgramInfo programInfo) {
        SpannableStringBuilder programIcons = new SpannableStringBuilder();
        int iconHeight = Math.round( DeviceInfo.dpToPixels(15, context));
        int width = Math.round(DeviceInfo.dpToPixels(17, context));
        int bottom = Math.round(DeviceInfo.dpToPixels(4, context));
        List<Integer> icons = new ArrayList<>();
        if (programInfo != null && programInfo.isWatched()) {
            icons.add(R.drawable.icon_watched_list);
        }
        // Types 4 and 0 get no recording icon. Otherwise action 2 gets the recorded icon; among
        // the rest, type 3 gets the single icon and any other type the series icon.
        if (recording.getType() != 4 && recording.getType() != 0)
        icons.add(recording.getAction() == 2 ?
                R.drawable.icon_recorded_list :
                recording.getType() == 3 ? R.drawable.icon_rec_single_list : R.drawable.icon_rec_series_list);
        if (programInfo != null && programInfo.getAwards() != null && programInfo.getAwards().size() > 0) {
            icons.add(R.drawable.icon_award_list);
        }
        if (programInfo != null && programInfo.isDownloaded()) {
            icons.add(R.drawable.icon_downloads_nav);
        }

        if (recording.isCorrupted()) {
            icons.add(R.drawable.icon_error_list);
        }


        // Archived and soon-to-be-deleted exclude each other here: an archived recording never
        // shows the deletion warning.
        if (recording.isArchived()) {
            icons.add(R.drawable.icon_archived_list);
        } else if (recording.isDeletedSoon()) {
            icons.add(R.drawable.icon_soon_to_be_deleted_list);
        }

        if(recording.getBroadcastId()!=null&& PlaybackChecker.getInstance().matches(recording.getBroadcastId())){
            icons.add(R.drawable.play_on_tv);
        }

        int p = 0;
        for (int i = 0; i < icons.size(); i++) {
            programIcons.append("  ");
            ImageSpan span = new ImageSpan(context, BitmapFactory.decodeResource(context.getResources(), icons.get(i)), ImageSpan.ALIGN_BASELINE);
            span.getDrawable().setBounds(0, bottom, width, iconHeight + bottom);
            programIcons.setSpan(span,
                    p,
                    p + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            p += 2;
        }

        return programIcons;
    }

    /**
     * Used when details is -2; unlike bindProgramInfo, it leaves out the "  |  " separator when
     * the channel name is null.
     */
    private void bindEpisodeInfo(RecordingListItem listItem, ProgramInfo programInfo, int details) {
        StringBuilder subtitleText = new StringBuilder();
        subtitleText.append(DateUtils.formatDate(subtitle.getContext(), listItem.getStartMillis(), "EEE d.M."));
        subtitleText.append(" ").append(format.format(listItem.getStartMillis()));
        subtitleText.append(listItem.getChannelName() == null ? "" : "  |  " + listItem.getChannelName());
        subtitle.setText(subtitleText);

        title.setText(listItem.formatTitle( details));
        episode.setText("");

        Context context = itemView.getContext();
        icon.setText(buildIcons(context, listItem, programInfo));
    }

    private void bindProgramInfo( RecordingListItem listItem, ProgramInfo programInfo, int details) {
        title.setText(listItem.formatTitle( details));

        StringBuilder subtitleText = new StringBuilder();
        subtitleText.append(DateUtils.formatDate(itemView.getContext(), listItem.getStartMillis(), "EEE d.M."));
        subtitleText.append(" ").append(format.format(listItem.getStartMillis()));
        subtitleText.append("  |  ").append(listItem.getChannelName());

        subtitle.setText(subtitleText);
        episode.setText("");

        Context context = itemView.getContext();
        icon.setText(buildIcons(context, listItem, programInfo));
    }

    /**
     * Row views are recycled, so the play-on-TV button, play button and cover click listener are
     * reset first; otherwise state from the previously bound item would carry over. Only finished
     * items in state 3 or 6 get play controls; in any other state the play button stays hidden.
     */
    public void bind(RecordingListItem recordingListItem, ProgramInfo programInfo, int details, RecordingListAdapter.AdapterCallbacks callbacks, boolean editMode) {

        if (playOnTvButton != null) playOnTvButton.setVisibility(View.GONE);
        if (details != -2) {
            bindProgramInfo(recordingListItem, programInfo, details);
        } else {
            bindEpisodeInfo(recordingListItem, programInfo, details);
        }

        // Counts as connected when the user has at least one service; the flag is only passed on
        // to RecordingController.
        boolean isConnected = AppPreferences.getInstance().getUserServiceCount() > 0;
        playButton.setVisibility(View.GONE);

        cover.setOnClickListener(null);
        // State 3 hands the regular play button and the cover to RecordingController with the
        // play-on-TV list icon. State 6 binds the play-on-TV button to itself with no icon and
        // shows a local play button, whose cover click comes from callbacks.
        if (recordingListItem.getState() == 3 && recordingListItem.isFinished()) {
            RecordingController.getInstance().bindPlayOnTvButton(playButton, cover, R.drawable.icon_play_on_tv_list, isConnected, recordingListItem);
        } else if (recordingListItem.getState() == 6 && recordingListItem.isFinished()) {
            RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton, playOnTvButton, 0, isConnected, recordingListItem);
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageDrawable(playButton.getContext().getDrawable(R.drawable.icon_play_list));
            cover.setOnClickListener(callbacks.createClickListener(recordingListItem));
            cover.setContentDescription(((TextView) itemView.findViewById(R.id.text_title)).getText());
        }
        playButton.setFocusable(false);

        if (editMode && playOnTvButton != null) {
            playOnTvButton.setVisibility(View.GONE);
        }
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // With a positive channel id, the path segment equal to that id is removed first; for
        // example, id 42 removes the segment "42". Ids of zero or below use the path unchanged.
        if (recordingListItem.getChannelId() > 0) {
            ImageLoader.loadCover(cover, ImageUrls.removePathSegment(recordingListItem.getImageContentPath(), String.valueOf(recordingListItem.getChannelId())));
        } else {
            ImageLoader.loadCover(cover, recordingListItem.getImageContentPath());
        }
        ImageLoader.loadChannelLogo(programImage, recordingListItem.getChannelId());

        if (callbacks != null) {
            itemView.setOnClickListener(new EpisodeClickListener(this, editMode, recordingListItem, callbacks));
        }

        // The listener is replaced before setChecked so that a change fired by setChecked reaches
        // this item's listener, not one left from an earlier item.
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, recordingListItem, callbacks));
        checkBox.setChecked(recordingListItem.isSelected());
    }

}
