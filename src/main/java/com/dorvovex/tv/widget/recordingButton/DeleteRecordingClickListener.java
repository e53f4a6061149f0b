/*
 * Handles the confirm button of a delete dialog. It builds a single RetentionInfo for the first
 * broadcast of the schedule held in pair.second, tracks the event and sends the batch.
 * DeleteRecordingObserver gets the same list and finishes the work when the batch completes.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.content.DialogInterface;
import android.util.Pair;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

class DeleteRecordingClickListener implements DialogInterface.OnClickListener {

    final RecordingButtonLayout layout;
    /**
     * pair.second must be a RecordingSchedule, because it is cast to one without a check.
     * pair.first is not read here.
     */
    final Pair pair;
    final PlaybackCallback presenter;
    final String recordingId;

    DeleteRecordingClickListener(RecordingButtonLayout layout, Pair pair, PlaybackCallback presenter, String recordingId) {
        this.layout = layout;
        this.pair = pair;
        this.presenter = presenter;
        this.recordingId = recordingId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RetentionInfo retentionInfo = new RetentionInfo();
        // Only a schedule of type 4 marks the entry by reference; any other type leaves the
        // RetentionInfo default.
        if (((RecordingSchedule) pair.second).getType() == 4)
            retentionInfo.setByReference(true);

        // The message is read from the layout's context now, at tap time, so the observer can show
        // it later without looking up the string again.
        String message = layout.getContext().getString(R.string.program_recording_deleted);
        // The schedule must hold at least one event, since only the first one is used. An empty
        // list throws here, before anything is tracked or sent.
        BroadcastEvent broadcast = ((RecordingSchedule) pair.second).getEvents().get(0);

        // A broadcast whose action is 2 is tracked as "delete-episode". Every other action is
        // tracked as "cancel-episode". The request sent is the same in both cases.
        if (broadcast.getAction() == 2) {
            layout.trackEvent("delete-episode", "recordings");
        } else {
            layout.trackEvent("cancel-episode", "recordings");
        }
        retentionInfo.setIdentifier(broadcast.getBroadcastId());
        // The one-item list goes to both the batch call and the observer, so downloads are removed
        // for the same entries that were sent.
        List items = new ArrayList();
        items.add(retentionInfo);
        ServiceLocator.recordingManager.applyRecordingBatch(items).b(c.a.i.a_2.b()).a(AndroidSchedulers.mainThread()).a(new DeleteRecordingObserver(this, message, items));
    }
}
