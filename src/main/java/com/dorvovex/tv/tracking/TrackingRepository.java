/*
 * Records one TrackingEvent for a session token; the implementation adds a timestamp.
 */
package com.dorvovex.tv.tracking;

import c.a.k;

import com.dorvovex.tv.tracking.model.TrackingEvent;

import g.p;

public interface TrackingRepository {
    k<p<Void>> track(TrackingEvent trackingEvent, String authorization);
}
