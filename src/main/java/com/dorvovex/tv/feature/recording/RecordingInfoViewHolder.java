/*
 * Row holder for info mode. After the base bind it blanks the episode text and, when the recording
 * has a season or episode number above zero, shows the season-episode title in the title field
 * instead. A recording that starts in the future gets a subtitle built from its start time and
 * genre. Any other recording gets the base class's time info.
 */
package com.dorvovex.tv.feature.recording;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.util.LanguageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * ViewHolder for recording rows shown in info mode.
 */
class RecordingInfoViewHolder extends RecordingViewHolder {

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));

    /**
     * @param itemView Item view top level.
     */
    RecordingInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(final Recording item, ProgramInfo programInfo, RecordingAdapter.RecordingActionListener listener, boolean selectionMode) {
        super.bind(item, programInfo, listener, selectionMode);
        // Clear the episode text
        episodeText.setText("");

        if (item.getSeasonNumber() > 0 || item.getEpisodeNumber() > 0) {
            titleText.setText(item.getSeasonEpisodeTitle());
        }
    }

    @Override
    String buildSubtitle(Context context, Recording item, ProgramInfo programInfo) {
        StringBuilder subtitle = new StringBuilder();
        List<String> metaList = new ArrayList<>();
        if (item.getGenre() != null && !item.getGenre().isEmpty()) {
            metaList.add(item.getGenre());
        }
        // A start of zero or less is treated as unknown, so no date is added.
        if (item.getStart() > 0) {
            metaList.add(DateUtils.formatDayWithTime(context, item.getStart()));
        }

        if (item.getStart() > DateUtils.currentTimeMillis()) {
            // Reversing puts the date ahead of the genre. For example, genre Drama with a future
            // start gives the formatted start, then "  |  ", then Drama.
            Collections.reverse(metaList);

            // Join with separator
            for (String s : metaList) {
                subtitle.append(s);
                // Compares the entry's text with the last entry to avoid a trailing separator.
                if (s.equals(metaList.get(metaList.size() - 1))) {
                    continue;
                }
                subtitle.append("  |  ");
            }
            return subtitle.toString();
        }
        // Recordings that have already started or passed fall back to the shared time info.
        return buildTimeInfo(context, item, programInfo);
    }
}
