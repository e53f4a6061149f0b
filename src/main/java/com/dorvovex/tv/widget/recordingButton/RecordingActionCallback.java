/*
 * Routes the actions of the recording buttons and the actions sheet to RecordingButtonLayout. It
 * reads the program ID, listener, mode and flag from the RecordingOptionsObserver that created it.
 * The options pair it keeps is the one that observer received, so delete, archive and record
 * actions all work on the same schedule snapshot that chose the buttons.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.Pair;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.share.ShareManager;

import java.util.List;

class RecordingActionCallback implements RecordingImageButton.RecordingActionListener {

    final Pair<List<Integer>, RecordingSchedule> options;
    final RecordingOptionsObserver holder;

    RecordingActionCallback(RecordingOptionsObserver holder, Pair<List<Integer>, RecordingSchedule> options) {
        this.holder = holder;
        this.options = options;
    }

    @Override
    public void onDownload() {
        holder.layout.openDetails(holder.programId);
    }

    @Override
    public void onShare() {
        // Mode 4 loads the program detail, and ContainerObserver then shares a container link; any
        // other mode shares a single tv details link directly.
        if(holder.buttonMode == 4) {
            holder.layout.loadContainer(holder.programId);
        } else {
            String url = UrlBuilder.detailsUrl("single", "tv", holder.programId);
            ShareManager.getInstance().share(url);
        }
    }

    @Override
    public void onArchive() {
        holder.layout.toggleArchive(holder.programId, this.options, holder.listener);
    }

    @Override
    public void onDelete() {
        holder.layout.confirmDelete(holder.programId, this.options, holder.listener);
    }

    @Override
    public void onStopRecording() {
        // Stop and start share one path through requestRecordingState and differ only in the
        // isActive argument, which is true here.
        holder.layout.requestRecordingState(holder.programId, this.options, holder.listener, true, holder.forceDownload);
    }

    @Override
    public void onStartRecording() {
        holder.layout.requestRecordingState(holder.programId, this.options, holder.listener, false, holder.forceDownload);
    }

}
