/*
 * Appends one line per channel to a spannable builder: an icon span, a recording-kind label and
 * the channel name, describing how the recording is set up on that channel. Events are first
 * folded into a map from channel name to event type, so each channel contributes one line. The
 * order of the lines follows the HashMap's iteration order rather than the event list.
 */
package com.dorvovex.tv.feature.recording;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.Iterator;

public class RecordingTextFormatter {

    public static void appendRecordingTypes(Context context, Recording mLastTouchedRecording, SpannableStringBuilder stringBuilder, boolean newLine) {
        // Nothing is appended for a null context or for missing or empty events.
        if (mLastTouchedRecording.getEvents() == null || mLastTouchedRecording.getEvents().size() == 0 || context == null)
            return;
        HashMap<String, Integer> channelsWithRecType = new HashMap<>();
        for (RecordingListItem event : mLastTouchedRecording.getEvents()) {
            if (event.getAction() == 2 || event.getType() == 4)
                continue;
            // A later event for the same channel overwrites the earlier type.
            channelsWithRecType.put(event.getChannelName(), event.getType());
        }

        Iterator<HashMap.Entry<String, Integer>> it = channelsWithRecType.entrySet().iterator();
        boolean addedNewLine = false;
        while (it.hasNext()) {
            if (!addedNewLine && newLine) {
                addedNewLine = true;
                stringBuilder.append("\n");
            }
            HashMap.Entry pair = it.next();
            String channelName = (String) pair.getKey();
            int recordingType = (int) pair.getValue();
            int drawableId = (recordingType == 3) ? R.drawable.icon_rec_single_list : R.drawable.icon_rec_series_list;
            stringBuilder.append("   ");
            // The span covers the first of the three appended spaces. For example, builder length
            // 10 grows to 13 and the span runs from 10 to 11.
            stringBuilder.setSpan(new CachedImageSpan(context, drawableId), stringBuilder.length() - 3, stringBuilder.length() - 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            String time = "";
            // Type 2 gives the season label, and anything other than 1 or 2, including 3, gives
            // single. Type 1 shows season only when the recording itself is type 1 with state 1,
            // and series otherwise.
            switch (recordingType) {
                default:
                    time = context.getString(R.string.single_recording);
                    break;
                case 1:
                    time = (mLastTouchedRecording.getType() == 1 && mLastTouchedRecording.getState() == 1) ? context.getString(R.string.season_recording) : context.getString(R.string.series_recording);
                    break;
                case 2:
                    time = context.getString(R.string.season_recording);
                    break;
            }
            stringBuilder.append(time);
            if (channelName != null)
                stringBuilder.append("  |  ").append(channelName);
            // A newline goes between lines but not after the last one.
            if (it.hasNext())
                stringBuilder.append("\n");
        }
    }

}
