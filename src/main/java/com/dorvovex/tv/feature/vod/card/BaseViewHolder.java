/*
 * Base holder for the content cards: the constructor looks up the card's child views by id once,
 * and each subclass's bind fills them for one item. bind receives the broadcast, an optional
 * second broadcast whose data may be what is shown, and a factory that builds the click listeners.
 * buildBadges is the shared helper that turns a broadcast's watched, recording, award, download
 * and playback state into a row of small inline icons, which subclasses put into iconTextView.
 * Because RecyclerView reuses holders, each subclass resets view visibility at the start of bind
 * rather than relying on the layout defaults.
 */
package com.dorvovex.tv.feature.vod.card;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final ImageView coverImage;
    protected final TextView titleView;
    protected final TextView subtitleView;
    protected final TextView iconTextView;
    protected final ImageView playButton;
    /**
     * Can be null, presumably when the inflated layout has no such view, so subclasses check it
     * before touching it.
     */
    protected final ImageView playOnTvButton;
    protected final View seriesCoverView;
    protected final ImageView posterImage;
    protected final ImageView channelLogo;

    BaseViewHolder(View view) {
        super(view);

        coverImage = view.findViewById(R.id.image_cover);
        titleView = view.findViewById(R.id.text_title);
        subtitleView = view.findViewById(R.id.text_subtitle);
        iconTextView = view.findViewById(R.id.text_icon);
        playButton = view.findViewById(R.id.button_play);
        playOnTvButton = view.findViewById(R.id.button_play_on_tv);
        seriesCoverView = view.findViewById(R.id.view_series_cover);
        posterImage = view.findViewById(R.id.image_poster);
        channelLogo = view.findViewById(R.id.image_channel_logo);
    }

    /**
     * Implementations must set visibility and listeners themselves on every call, because a
     * recycled holder still carries whatever the previous item left on these views.
     */
    public abstract void bind(Broadcast broadcast,
                              Broadcast contentRepresenter,
                              ClickListenerFactory clickListenerFactory);

    /**
     * Builds a text of two spaces per badge, with an ImageSpan over the first space of each pair,
     * so the icons render side by side inside a TextView; badges appear in the order they are
     * added to the list below.
     */
    protected SpannableStringBuilder buildBadges(Context ctx, Broadcast broadcast) {
        SpannableStringBuilder subtitleContent = new SpannableStringBuilder();
        ImageSpan span;
        // position is where the next span starts and space must equal the length appended per
        // icon; with three icons the text is six characters long and spans cover offsets 0, 2 and
        // 4.
        int position = 0;
        int space = 2;

        // Icons are forced to 17 by 15 dp converted to pixels, whatever the decoded bitmap's own
        // size.
        int smallImageHeight = Math.round(DeviceInfo.dpToPixels(15, ctx));
        int smallImageWidth = Math.round(DeviceInfo.dpToPixels(17, ctx));

        List<Integer> icons = new ArrayList<>();
        if (broadcast.isWatched()) {
            icons.add(R.drawable.icon_watched_list);
        }

        // When the recording status is 4 no recording or replay badge is shown at all.
        if (broadcast.getRecordingEvent().getRecordingStatus() != 4) {
            if (broadcast.getRecordingEvent().getRecordingType() == 2
                    && broadcast.getRecordingEvent().getRecordingStatus() == 3) {
                icons.add(R.drawable.icon_recorded_list);
            } else if (broadcast.getRecordingEvent().getRecordingType() == 3
                    && broadcast.getRecordingEvent().getRecordingStatus() == 3) {
                icons.add(R.drawable.icon_rec_single_list);
            } else if (broadcast.getRecordingEvent().getRecordingType() != 3 &&
                    !(broadcast.getRecordingEvent().getRecordingType() == 2 &&
                            broadcast.getRecordingEvent().getRecordingStatus() == 2) &&
                    broadcast.getRecordingEvent().getRecordingStatus() != 1) {

                // Replay badge only for replayable content within the replay window
                if ((broadcast.getAvailability() == 1 ||
                        broadcast.getAvailability() == 3) &&
                        PlaybackUtils.checkWindowState(broadcast.getStartMillis(),
                        broadcast.getEndMillis(), -15 * 60000L, 0L) == 0) {
                    icons.add(R.drawable.icon_replay_list);
                }
            } else {
                // Reached when the type is 3 with a status other than 3 or 4, when the type is 2
                // with status 2, or when the status is 1 and no earlier branch matched.
                icons.add(R.drawable.icon_rec_series_list);
            }
        }

        if (broadcast.getAwardsCount() > 0) {
            icons.add(R.drawable.icon_award_list);
        }
        if (broadcast.isDownloaded()) {
            icons.add(R.drawable.icon_downloads_nav);
        }

        if (broadcast.getRecordingEvent().isCorrupted()) {
            icons.add(R.drawable.icon_error_list);
        }

        // Archived and soon-deleted are exclusive here: an archived recording never gets the
        // deletion badge.
        if (broadcast.getRecordingEvent().isArchived()) {
            icons.add(R.drawable.icon_archived_list);
        } else if (broadcast.getRecordingEvent().isDeletedSoon()) {
            icons.add(R.drawable.icon_soon_to_be_deleted_list);
        }

        // Checked against the shared PlaybackChecker instance, so the badge reflects its state at
        // the moment of binding and does not update by itself afterwards.
        if (PlaybackChecker.getInstance().matches(broadcast.getId())) {
            icons.add(R.drawable.play_on_tv);
        }

        Drawable drawable;
        for (int i = 0; i < icons.size(); i++) {
            subtitleContent.append("  ");
            span = new ImageSpan(ctx, BitmapFactory.decodeResource(ctx.getResources(),
                    icons.get(i)), DynamicDrawableSpan.ALIGN_BASELINE);
            drawable = span.getDrawable();
            // Bounds are set on the span's drawable because ImageSpan draws at the drawable's
            // bounds; the "+ 0" leaves the height unchanged.
            drawable.setBounds(0,
                    0,
                    smallImageWidth,
                    smallImageHeight + 0);
            subtitleContent.setSpan(span, position,
                    position + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            position += space;
        }

        return subtitleContent;
    }
}
