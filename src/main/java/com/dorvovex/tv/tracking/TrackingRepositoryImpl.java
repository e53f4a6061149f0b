/*
 * Turns each TrackingEvent into a TrackingPayload stamped with the current time and hands it to
 * TrackingApi.postTracking on the reporting URL.
 */
package com.dorvovex.tv.tracking;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.tracking.model.TrackingEvent;
import com.dorvovex.tv.tracking.model.TrackingPayload;
import com.dorvovex.tv.util.DateUtils;

import g.p;

public class TrackingRepositoryImpl implements TrackingRepository {

    private final TrackingApi api;

    private final AppConfig config;

    public TrackingRepositoryImpl(AppConfig config) {
        this.config = config;
        this.api = ApiClient.getInstance().getRetrofit().a(TrackingApi.class);
    }

    @Override
    public k<p<Void>> track(TrackingEvent trackingEvent, String authorization) {
        // A new payload is built on every call, and setProperties stores the event object itself
        // without copying it.
        final TrackingPayload payload = new TrackingPayload();
        // The timestamp is taken when track is called, by formatting DateUtils.now().getTime()
        // with DateUtils.formatIso.
        final String timestamp = DateUtils.formatIso(DateUtils.now().getTime());
        payload.setProperties(trackingEvent);
        payload.setTimestamp(timestamp);
        // getEndpointConfig() is read on every call, so an endpoint change in config applies to the
        // next event without a new repository.
        return this.api.postTracking(this.config.getEndpointConfig().getReportingUrl(), authorization, payload);
    }

}
