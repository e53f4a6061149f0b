/*
 * Declares the call that sends a DiagnosticsRequest to an address built from baseUrl.
 */
package com.dorvovex.tv.diagnostics.remote;

import c.a.k;

import com.dorvovex.tv.diagnostics.model.DiagnosticsRequest;

import g.b.h;
import g.b.l;
import g.p;

/**
 * Retrofit API for technical counter reports.
 */
interface DiagnosticsApi {

    /**
     * {baseUrl} is followed directly by tvwebmobile, so any separator must come from the value;
     * for example, a base of svc/ gives svc/tvwebmobile.
     */
    @l("{baseUrl}tvwebmobile")
    k<p<Void>> sendReport(@g.b.p(value = "baseUrl", encoded = true) String baseUrl,
                               @h(value = "Authorization") String authorizationHeader, @g.b.a_2 DiagnosticsRequest request);
}
