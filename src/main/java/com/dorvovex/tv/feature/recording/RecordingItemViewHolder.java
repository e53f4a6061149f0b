package com.dorvovex.tv.feature.recording;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.detail.ProgramInfo;

/**
 * View holder for the default recording row type.
 */
class RecordingItemViewHolder extends RecordingViewHolder {

    /**
     * @param itemView Top level view for the row item.
     */
    RecordingItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Default rows always show the time info. Info rows instead show genre and start for future
     * recordings.
     */
    @Override
    String buildSubtitle(Context context, Recording item, ProgramInfo programInfo) {
        return buildTimeInfo(context, item, programInfo);
    }
}
