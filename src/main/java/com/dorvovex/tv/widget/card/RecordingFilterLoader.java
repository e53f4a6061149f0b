/*
 * For each Broadcast, starts RecordingLoaders.loadScheduleDetails with the Channel kept from
 * construction, which may be null. loadRecordingDetails chains it after RecordingDetailsLoader, so
 * availability is set last.
 */
package com.dorvovex.tv.widget.card;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;

final class RecordingFilterLoader implements c.a.d.j<Broadcast, c.a.n<Broadcast>> {
    final Channel filter;

    RecordingFilterLoader(Channel filter) {
        this.filter = filter;
    }

    @Override
    public c.a.n<Broadcast> apply(Broadcast recording) throws Exception {
        return RecordingLoaders.loadScheduleDetails(recording, filter);
    }
}
