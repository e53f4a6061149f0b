/*
 * Fills a player info bar with the current broadcast: a styled text line, the channel logo, a
 * record button and an accessibility description. onAction renders from the broadcast field, and
 * setBroadcast replaces that field and renders again. While SessionExpiry is active, only the
 * channel title is shown and no record button is bound. The record button gets a
 * BroadcastIdListener, which reaches back through the package-visible activity and view fields.
 */
package com.dorvovex.tv.endofstream;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv2.R;

class EndOfStreamPresenter implements ActionCallback {
    Activity activity;
    EndOfStreamView view;

    private final PlayerInfoBarHolder viewHolder;
    private final ForegroundColorSpan titleSpan;
    private final ForegroundColorSpan subtitleSpan;
    private ChannelEntry broadcast;

    EndOfStreamPresenter(Activity activity, EndOfStreamView view, PlayerInfoBarHolder viewHolder, ChannelEntry broadcast) {
        this.activity = activity;
        this.view = view;
        this.viewHolder = viewHolder;
        this.broadcast = broadcast;
        // Both spans are built once, from R.color.gray_66 and R.color.gray_33 through
        // a.b.h.a.a_2.a with the info text's context, and are reused on every render.
        titleSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(viewHolder.getInfoText().getContext(), R.color.gray_66));
        subtitleSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(viewHolder.getInfoText().getContext(), R.color.gray_33));
    }

    /**
     * Produces text that starts with a space. For example, title News, season 2 and episode 5 give
     * " News", then the localized season word and 2, then the episode word and 5, then the
     * formatted time range.
     */
    private String buildContentDescription() {
        String contentDescription = "";
        contentDescription += " " + broadcast.getTitle();

        if (broadcast instanceof ProgramInfo) {
            ProgramInfo programInfo = (ProgramInfo) broadcast;

            // Episode 0 counts as no episode information, which also hides the season.
            if (programInfo.getEpisodeNumber() != 0) {
                if (programInfo.getSeasonNumber() != 0) {
                    String season = viewHolder.getInfoText().getContext().getString(R.string.season);
                    contentDescription += " " + season + " " + programInfo.getSeasonNumber();
                }

                String episode = viewHolder.getInfoText().getContext().getString(R.string.episode);
                contentDescription += " " + episode + " " + programInfo.getEpisodeNumber();
            }
        }

        contentDescription += " " + DateUtils.formatTimeRange(viewHolder.getRootLayout().getContext(), broadcast.getStartMillis(), broadcast.getEndMillis());

        return contentDescription;
    }

    @Override
    public void onAction() {
        // With no broadcast, nothing on the bar changes.
        if (broadcast == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (SessionExpiry.isActive()) {
            if (broadcast.getChannelTitle() != null) {
                builder.append(broadcast.getChannelTitle());
            }
        }
        else {
            if (broadcast.getTitle() != null) {
                builder.append(broadcast.getTitle());

                // The subtitle color covers just the title's characters, from 0 to the title's
                // length, because the builder was empty before the append.
                builder.setSpan(
                        subtitleSpan,
                        builder.length() - broadcast.getTitle().length(),
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            if (broadcast instanceof ProgramInfo) {
                ProgramInfo programInfo = (ProgramInfo) broadcast;

                if (programInfo.getEpisodeNumber() != 0) {
                    // Trace for title News, season 2, episode 5 and subtitle Pilot: "News   S2 |
                    // E5: Pilot", then three spaces and the time text.
                    builder.append("   ");

                    if (programInfo.getSeasonNumber() != 0) {
                        builder.append(String.format("S%d", programInfo.getSeasonNumber()));
                        builder.append(" | ");
                    }

                    builder.append(String.format("E%d", programInfo.getEpisodeNumber()));

                    if (programInfo.getSubtitle() != null) {
                        builder.append(": ");
                        builder.append(programInfo.getSubtitle());
                    }
                }

                // Sets the channel image description only when none is set, so an existing one is
                // kept.
                if (viewHolder.getChannelImage().getContentDescription() == null) {
                    viewHolder.getChannelImage().setContentDescription(((ProgramInfo) broadcast).getChannelTitle());
                }
            }

            builder.append("   ");

            int startIndex;

            // When the window check returns 1, the start-to-end span is shown. Otherwise the
            // length is shown in whole minutes: a start and end 5,400,000 ms apart gives 90 plus
            // the minutes_short string, and an end that is not after the start adds nothing.
            if (PlaybackUtils.checkItemWindowState(broadcast, 900000L, 600000L) == 1) {
                String timeRange = DateUtils.formatTimeSpan(broadcast.getStartMillis(), broadcast.getEndMillis());
                builder.append(timeRange);
            }
            else {
                long duration = (broadcast.getEndMillis() - broadcast.getStartMillis());

                if (duration > 0) {
                    String durationText = String.valueOf((duration / 1000L) / 60L) + " " + viewHolder.getInfoText().getContext().getString(R.string.minutes_short);
                    builder.append(durationText);
                }
            }

            // The title color starts right after the title, so everything appended later (episode,
            // subtitle, time) takes it; with no title it covers the whole line.
            startIndex = broadcast.getTitle() != null ? broadcast.getTitle().length() : 0;

            builder.setSpan(
                    titleSpan,
                    startIndex,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }


        viewHolder.getInfoText().setText(builder);

        // The logo is loaded in both modes, including while SessionExpiry is active.
        ImageLoader.loadChannelLogo(viewHolder.getChannelImage(), broadcast.getChannelId());

        if (!SessionExpiry.isActive()) {
            viewHolder.getRecordButton().bindRecording(broadcast.getId(), true, 2, false, new BroadcastIdListener(this));
        }

        // Joins the channel image description with buildContentDescription, whose output already
        // starts with a space.
        viewHolder.getInfoContainer().setContentDescription(viewHolder.getChannelImage().getContentDescription() + " " + buildContentDescription());
    }

    /**
     * Re-renders at once; this parameter accepts only a ProgramInfo, while the field holds any
     * ChannelEntry.
     */
    public void setBroadcast(ProgramInfo broadcast) {
        this.broadcast = broadcast;
        onAction();
    }
}
