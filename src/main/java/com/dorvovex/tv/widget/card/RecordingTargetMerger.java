/*
 * Copies award count and rating from content details onto each recording whose recording event
 * broadcast id equals a detail id, and returns the same recording list.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.home.Broadcast;

import java.util.List;

final class RecordingTargetMerger implements c.a.d.b_2<List<Broadcast>, List<ContentDetail>, List<Broadcast>> {
    @Override
    public List<Broadcast> apply(List<Broadcast> recordings, List<ContentDetail> details) throws Exception {
        for (int i = 0; i < recordings.size(); i++) {
            final Broadcast recording = recordings.get(i);
            for (int d = 0; d < details.size(); d++) {
                final ContentDetail detail = details.get(d);
                if (recording.getRecordingEvent() != null && recording.getRecordingEvent().getBroadcastId() != null
                        && recording.getRecordingEvent().getBroadcastId().equals(detail.getId())) {
                    // The award count is only set when awards exist, while the rating is copied in
                    // every match.
                    if (detail.getAwards() != null) {
                        recording.setAwardsCount(detail.getAwards().size());
                    }
                    recording.setRating(detail.getRating());
                    // The matched detail is removed from the caller's list in place, so a detail
                    // feeds at most one recording. Example: target ids [A, A] with a single detail
                    // A update only the first recording.
                    details.remove(d);
                    break;
                }
            }
        }
        return recordings;
    }
}
