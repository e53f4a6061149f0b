/*
 * Pairs a ContentDetail with the BroadcastEvent from the recording schedule whose broadcast id
 * equals the content id, stopping at the first match.
 */
package com.dorvovex.tv.feature.base.download;

import android.util.Pair;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;

final class PairZipper implements c.a.d.b_2<ContentDetail, RecordingSchedule, Pair<ContentDetail, BroadcastEvent>> {
  @Override
  public Pair<ContentDetail, BroadcastEvent> apply(final ContentDetail content, final RecordingSchedule schedule) throws Exception {

    // When no event matches, the pair carries this fresh empty BroadcastEvent rather than null.
    BroadcastEvent broadcast = new BroadcastEvent();

    for (BroadcastEvent st : schedule.getEvents()) {

      // A null content id matches the first event of the schedule; an empty schedule always gives
      // the empty event.
      if (content.getId() == null || st.getBroadcastId().equals(content.getId())) {

        broadcast = st;
        break;
      }
    }

    return new Pair<>(content, broadcast);
  }
}
