/*
 * Contract for submitting TechnicalCounters together with an access token;
 * DiagnosticsRepositoryImpl implements it.
 */
package com.dorvovex.tv.diagnostics.remote;

import c.a.k;

import com.dorvovex.tv.diagnostics.model.TechnicalCounters;

import g.p;

public interface DiagnosticsRepository {

    k<p<Void>> submitReport(TechnicalCounters counters, String accessToken);
}
