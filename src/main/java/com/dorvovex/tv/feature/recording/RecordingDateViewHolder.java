/*
 * Builds a recording row's subtitle from a start date, a 24-hour start time and, when not blank,
 * the channel title.
 */
package com.dorvovex.tv.feature.recording;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.detail.ProgramInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordingDateViewHolder extends RecordingViewHolder {

    /**
     * Created once per holder with the locale of the current language from LanguageUtils.
     */
    private SimpleDateFormat dateFormat;

    /*package*/ RecordingDateViewHolder(View view){
        super(view);
        dateFormat = new SimpleDateFormat("HH:mm", new Locale(LanguageUtils.getCurrentLanguage()));
    }

    @Override
    /*package*/ String buildSubtitle(Context context, Recording recording, ProgramInfo programInfo){
        // The program's start is used only when program info exists and its start is non-negative;
        // a null info or a start of -1 falls back to the recording's start.
        long startTime = programInfo != null
                && programInfo.getStartMillis() >= 0
                ? programInfo.getStartMillis()
                : recording.getStart();

        StringBuilder builder = new StringBuilder();
        builder.append(DateUtils.formatDate(context, startTime, "EEE d.M."));
        builder.append(' ').append(dateFormat.format(startTime));
        // A blank or null title adds nothing, so no dangling "  |  " separator follows the time.
        return builder.append(
                StringUtils.isNullOrBlank(recording.getChannel().getTitle())
                        ? ""
                        : "  |  " + recording.getChannel().getTitle())
                .toString();
    }
}
