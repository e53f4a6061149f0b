/*
 * Sends technical counters through DiagnosticsApi. Each submitReport wraps the counters in a new
 * DiagnosticsRequest and reads the analytics sink URL and auth value from AppConfig at call time,
 * so a changed endpoint configuration applies to the next submission.
 */
package com.dorvovex.tv.diagnostics.remote;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.diagnostics.model.DiagnosticsRequest;
import com.dorvovex.tv.diagnostics.model.TechnicalCounters;

import g.p;

public class DiagnosticsRepositoryImpl implements DiagnosticsRepository {

    private final DiagnosticsApi api;
    private final AppConfig appConfig;

    public DiagnosticsRepositoryImpl(AppConfig appConfig) {
        this.appConfig = appConfig;
        // The API object is created once here and reused by every submitReport call.
        this.api = ApiClient.getInstance().getRetrofit().a(DiagnosticsApi.class);
    }

    @Override
    public k<p<Void>> submitReport(TechnicalCounters counters, String accessToken) {
        DiagnosticsRequest request = new DiagnosticsRequest();
        request.setTechnicalCounters(counters);

        // The Authorization header is taken from the configured endpoint; accessToken is not used.
        return api.sendReport(appConfig.getEndpointConfig().getAnalyticsSinkUrl(), appConfig.getEndpointConfig().getAnalyticsSinkAuthBearer(), request);
    }
}
