/*
 * Declares the single tracking call, which passes a TrackingPayload to {baseUrl}profile/tracking
 * together with the Authorization string.
 */
package com.dorvovex.tv.tracking;

import c.a.k;

import com.dorvovex.tv.tracking.model.TrackingPayload;

import g.b.h;
import g.b.l;
import g.p;

public interface TrackingApi {
    @l("{baseUrl}profile/tracking")
    k<p<Void>> postTracking(@g.b.p(encoded = true, value = "baseUrl") String baseUrl,
                            @h("Authorization") String authorization,
                            @g.b.a_2 TrackingPayload payload);
}
