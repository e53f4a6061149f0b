/*
 * Watches each request and its response and turns error statuses into ErrorListener callbacks,
 * with per-endpoint exceptions. Before sending, SessionExpiry can cause the request to be rebuilt
 * with d.i.b. After the response comes back, 5xx responses on service paths extend the expiry and
 * raise onServerError. Analytics sink, reporting and rewritten requests are never reported as
 * client errors. Other requests have their service name checked to store streaming URLs and DRM
 * activation bodies, and to decide which 4xx or 5xx responses reach onClientError.
 */
package com.dorvovex.tv.http;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.core.util.service.ServiceNameParser;

import d.F;
import d.M;
import d.Q;
import d.T;

import java.io.IOException;

/**
 * Intercepts the Error response  before getting to client
 */
public class ErrorInterceptor implements F {

    /**
     * Null until setListener is called; with no listener, error responses are returned without any
     * callback.
     */
    private ErrorListener listener;

    @Override
    public Q a(F.a_2 chain) throws IOException {

        M request = chain.a();
        String requestUrl = request.g().toString();
        boolean rewritten = false;
        // The request is rebuilt only when the expiry is active and the URL is an endpoint path;
        // rewritten = true later skips all client-error handling.
        if (SessionExpiry.isActive() && SessionExpiry.isEndpointPath(requestUrl)) {
            M.a_2 builder = chain.a().f();
            builder.a(d.i.b);
            request = builder.a();
            rewritten = true;
        }

        // requestUrl still holds the URL from before any rewrite and is used for every later
        // check.
        Q response = chain.a(request);

        // Only for status 500 and above while no expiry is active: extendExpiry runs first, so
        // later 5xx responses on service paths fall outside this branch until the expiry ends.
        if (SessionExpiry.isServicePath(requestUrl) && response.n() >= 500 && !SessionExpiry.isActive()) {
            SessionExpiry.extendExpiry();
            if (listener != null) {
                listener.onServerError(String.valueOf(response.n()), response.r(), requestUrl);
            }
        }
        boolean userAgentPath = false;
        boolean developerActionPath = false;
        // These are substring matches against the configured analytics sink and reporting URLs,
        // unlike the exact matches used for login and session.
        if (ServiceLocator.getEndpointConfig(false) != null && request != null && request.g() != null && !StringUtils.isNullOrBlank(request.g().toString())) {
            if (ServiceLocator.getEndpointConfig(false).getAnalyticsSinkUrl() != null && request.g().toString().contains(ServiceLocator.getEndpointConfig(false).getAnalyticsSinkUrl())) {
                userAgentPath = true;
            }
            if (ServiceLocator.getEndpointConfig(false).getReportingUrl() != null && request.g().toString().contains(ServiceLocator.getEndpointConfig(false).getReportingUrl())) {
                developerActionPath = true;
            }
        }
        if (!userAgentPath && !developerActionPath && !rewritten) {
            // An exact, case-insensitive match with the account session URL; status below 400 or
            // no listener returns the response as is.
            if (ServiceLocator.getEndpointConfig(false) != null && requestUrl.equalsIgnoreCase(ServiceLocator.getEndpointConfig(false).getAccountSessionUrl())) {
                if (response.n() < 400) {
                    return response;
                } else if (listener == null) {
                    return response;
                }
                // After the callback, control falls through to the final return, so the caller
                // still gets the error response.
                listener.onClientError(String.valueOf(response.n()), response.r(), requestUrl);
            } else {
                // The streaming URL is stored whatever the status. The drm_activation body is read
                // from a copy, so the caller still gets it; a failure reading it is printed and ignored.
                if (new ServiceNameParser(requestUrl).parse().equalsIgnoreCase("streaming")) {
                    AppPreferences.getInstance().setLastRequestUrl(requestUrl);
                } else  if (new ServiceNameParser(requestUrl).parse().equalsIgnoreCase("drm_activation")) {
                    try {
                        T t = new T(response.raw.peekBody(Long.MAX_VALUE));
                        AppPreferences.getInstance().setDrmBodyResponse(t.p());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The listener null check comes before the account_login case, so the login-error
                // flag is set only when a listener is registered.
                if (response.n() < 400) {
                    return response;
                } else if (listener == null) {
                    return response;
                } else if (new ServiceNameParser(requestUrl).parse().equalsIgnoreCase("account_login") && response.n() == 403) {
                    AppPreferences.getInstance().setLastLoginRequestError(true);
                    return response;
                } else if (new ServiceNameParser(requestUrl).parse().equalsIgnoreCase("content")) {
                    return response;
                } else {
                    //handle errors of other endpoints
                    listener.onClientError(String.valueOf(response.n()), response.r(), requestUrl);
                }
            }
        }
        return response;

    }

    public void setListener(ErrorListener listener) {
        this.listener = listener;
    }


    public interface ErrorListener {
        void onServerError(String responseCode, String responseMessage, String requestUrl);

        void onClientError(String responseCode, String responseMessage, String requestUrl);
    }
}
