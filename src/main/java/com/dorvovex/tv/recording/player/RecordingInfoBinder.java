/*
 * Fills the recording info bar when onAction runs. One styled line with the title, season,
 * episode, episode title and length in minutes goes into the info text, the channel logo is
 * loaded, and the info container gets a spoken description. The title is coloured with darkSpan
 * and everything after it with lightSpan. buildContentDescription repeats the title, season and
 * episode as words and adds the formatted time range.
 */
package com.dorvovex.tv.recording.player;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv2.R;

import a.b.h.a.ContextCompat;

class RecordingInfoBinder implements ActionCallback {

    private final RecordingInfoViewHolder viewHolder;
    private final RecordingListItem item;
    private final ForegroundColorSpan lightSpan;
    private final ForegroundColorSpan darkSpan;

    RecordingInfoBinder(RecordingInfoViewHolder viewHolder, RecordingListItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
        // Colours are resolved once, from the info text's context, and each span object is reused
        // on every onAction call.
        lightSpan = new ForegroundColorSpan(ContextCompat.getColor(viewHolder.getInfoText().getContext(), R.color.gray_66));
        darkSpan = new ForegroundColorSpan(ContextCompat.getColor(viewHolder.getInfoText().getContext(), R.color.gray_33));
    }

    private String buildContentDescription() {
        String contentDescription = "";

        contentDescription = item.getTitle() != null? contentDescription + " " + item.getTitle() : contentDescription;

        // The season is spoken only together with an episode: season 2 with episode 0 adds
        // nothing.
        if (item.getEpisodeNumber() != 0) {
            if (item.getSeasonNumber() != 0) {
                contentDescription += " " + viewHolder.getInfoText().getContext().getString(R.string.season) + " " + item.getSeasonNumber();
            }
            contentDescription  += " " + viewHolder.getInfoText().getContext().getString(R.string.episode) + " " + item.getEpisodeNumber();
        }

        // The time range uses the root layout's context, while the words above use the info
        // text's. The result begins with a space, and with no title and no episode it is just a
        // space plus the range.
        return contentDescription  + " " + DateUtils.formatTimeRange(viewHolder.getRootLayout().getContext(), item.getStartMillis(), item.getEndMillis());
    }

    @Override
    public void onAction() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // lightOffset marks where the light colour starts: at the title length, or at 0 when there
        // is no title, so the dark and light spans do not overlap.
        int lightOffset = 0;

        if (item.getTitle() != null) {
            sb.append(item.getTitle());
            sb.setSpan(darkSpan, sb.length() - item.getTitle().length(), sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lightOffset = item.getTitle().length();
        }

        if (item.getEpisodeNumber() != 0) {
            sb.append("   ");
            if (item.getSeasonNumber() != 0) {
                sb.append(String.format("S%d", item.getSeasonNumber()));
                sb.append(" | ");
            }
            sb.append(String.format("E%d", item.getEpisodeNumber()));

            if (item.getEpisodeTitle() != null) {
                sb.append(": ");
                sb.append(item.getEpisodeTitle());
            }

            // For example, title "News", season 2, episode 5 and episode title "Pilot" give "News
            // S2 | E5: Pilot", with lightSpan over indices 4 to 21.
            sb.setSpan(lightSpan, lightOffset, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Minutes come from integer division, so 2,700,000 ms shows 45 and anything under 60,000
        // ms shows 0; a zero or negative span adds nothing.
        long durationMillis = item.getEndMillis() - item.getStartMillis();
        if (durationMillis > 0) {
            sb.append("   ");
            sb.append(String.valueOf((durationMillis / 1000L) / 60L) + " " + viewHolder.getInfoText().getContext().getString(R.string.minutes_short));
            // If lightSpan is already attached from the episode part, setting the same span object
            // again moves its range, so it now runs from lightOffset to the new end and covers the
            // duration too.
            sb.setSpan(lightSpan, lightOffset, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        viewHolder.getInfoText().setText(sb);

        ImageLoader.loadChannelLogo(viewHolder.getChannelImage(), item.getChannelId());

        // The channel name is used only when the image has no description yet; an existing
        // description is kept and becomes the prefix of the container's description.
        if (viewHolder.getChannelImage().getContentDescription() == null) {
            viewHolder.getChannelImage().setContentDescription(item.getChannelName());
        }
        viewHolder.getInfoContainer().setContentDescription(viewHolder.getChannelImage().getContentDescription() + " " + buildContentDescription());
    }
}
