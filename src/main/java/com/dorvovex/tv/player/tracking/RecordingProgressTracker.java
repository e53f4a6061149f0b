/*
 * Tracks progress of a recording whose position includes that recording's own start padding. Both
 * the percent and the saved position are measured from getPaddingStartMillis, and anything past
 * the length plus both paddings is invalid. Reaching the resume threshold asks RecordingStatus to
 * load the next episode through a RecordingObserver.
 */
package com.dorvovex.tv.player.tracking;

import a.b.h.i.r;

import c.a.o;

import com.dorvovex.tv.app.RecordingStatus;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.playback.controls.ProgressUpdater;

public class RecordingProgressTracker extends ProgressTracker<RecordingListItem> {

    /**
     * Handed unchanged to every loadRecording call, both here and in RecordingObserver.
     */
    r<RecordingListItem> subscribers = new r<> ();

    public RecordingProgressTracker(RecordingListItem item, ProgressUpdater player) {
        super(item, player);
    }

    @Override
    protected double computeProgress(long currentPosition, String broadcastId) {
        // Positions include the start padding, with its sign. Example: length 3600000 with 300000
        // start and 600000 end padding: 2100000 gives 50.0, and beyond 4500000 gives -1. Inside
        // the start padding the result is negative but not -1.
        long length = item.getEndMillis() - item.getStartMillis();
        if (length <= 0) return -1;
        if (currentPosition > length + item.getPaddingStartMillis() + item.getPaddingEndMillis()) return -1;

        double progressPercent = ((double) (currentPosition - item.getPaddingStartMillis()) * 100) / length;
        if (progressPercent > 100) {
            progressPercent = 100;
        }

        return progressPercent;
    }

    @Override
    protected String getItemId() {
        // A null item gives a null id, which makes reportProgress and updateLastPosition return
        // early.
        if (item != null) {
            return item.getBroadcastId();
        }
        return null;
    }

    @Override
    protected boolean isEligible(long currentPosition) {
        // Has a side effect: every call at or above the resume threshold starts another
        // next-episode load. It returns true only after more than 120000 ms past the start
        // padding.
        long watchedMillis = currentPosition - item.getPaddingStartMillis();
        double progress = computeProgress(currentPosition, getItemId());
        double threshold = ClientSettings.getInstance().getResumeRowItemPercentage();
        if (progress >= threshold) {
               RecordingStatus.loadRecording(createRecordingObserver(), item.getEpisodeNumber() + 1, subscribers, item);
        }
        return watchedMillis > 120000L;
    }

    @Override
    protected boolean saveProgress(long position, String broadcastId) {
        // Example with 300000 ms start padding: position 400000 shifts to 100000 and is rejected,
        // while 500000 shifts to 200000 and is reported.
        double progressPercent = computeProgress(position, broadcastId);
        if (progressPercent < 0) return false;

        position = position - item.getPaddingStartMillis();
        if (position <= 120000L) return false;

        ServiceLocator.statsReporter.reportPlayback(broadcastId, position, progressPercent);

        return true;
    }

    @Override
    protected int getStepPercent() {
        // RecordingObserver uses this same value for its lookup and add.
        return 2;
    }

    protected o<RecordingListItem> createRecordingObserver() {
        return new RecordingObserver(this);
    }
}
