/*
 * Consumes events from a stream and starts tracking on the fragment only for Epg events; every
 * other event is ignored.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.model.Epg;

class EventConsumer implements c.a.d.d_2<Object> {

    final TvGuideFragment fragment;

    EventConsumer(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Epg) {
            fragment.onTrackingStart();
        }
    }

}
