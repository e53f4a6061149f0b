/*
 * Resends a request with a freshly fetched token when its response is 403, at most once per
 * 15-minute window. The analytics sink URL is never retried. Repeated login 403s are capped by a
 * counter that a 200 on the login URL resets. Whether a refresh happens at all is decided by the
 * RefreshCondition set from outside; without one, responses pass through unchanged.
 */
package com.dorvovex.tv.http;

import com.dorvovex.tv.core.ServiceLocator;

import d.F;
import d.M;
import d.Q;

import java.io.IOException;

/**
 * Intercepts the Error response  before getting to client
 */
public class ForbiddenRetryInterceptor implements F {

    /**
     * -1 places the first 403 outside the window, since the current time minus -1 is always above
     * 900000.
     */
    private long lastRefreshTime = -1L;
    /**
     * Counts login-URL 403s that went to retryWithToken, whether or not a refresh actually
     * happened.
     */
    private int retryCount;

    /**
     * Null until setRefreshCondition is called; while null, retryWithToken returns the original
     * response.
     */
    private  RefreshCondition refreshCondition;

    ForbiddenRetryInterceptor() {
        //default constructor
    }

    @Override
    public Q a(F.a_2 chain) throws IOException {
        M request = chain.a();

        // The request is always sent once before any URL check, so the retry decision rests on
        // this first response.
        Q response = chain.a(request);

        boolean analyticsSinkUrl = false;
        boolean accountLoginUrl = false;
        if (ServiceLocator.getEndpointConfig(false) != null) {
             if (ServiceLocator.getEndpointConfig(false).getAccountLoginUrl() != null && ServiceLocator.getEndpointConfig(false).getAccountLoginUrl().equalsIgnoreCase(request.g().toString())) {
                accountLoginUrl = true;
            }
            if (ServiceLocator.getEndpointConfig(false).getAnalyticsSinkUrl() != null && ServiceLocator.getEndpointConfig(false).getAnalyticsSinkUrl().equalsIgnoreCase(request.g().toString())) {
                analyticsSinkUrl = true;
            }
        }
        /**
         * A 403 response is retried with a refreshed token, except for the analytics sink
         *
         * */

        if (!analyticsSinkUrl && response.n() == 403 && System.currentTimeMillis() - lastRefreshTime > 900000) {
            if (!accountLoginUrl) {
               return retryWithToken(request, response, chain);
            } else {
                // For example, six login 403s in a row, each outside the window: counts 1 to 5 try
                // a retry, and the sixth resets the count to 0 and returns the 403.
                retryCount = retryCount + 1;
                /**
                 * Safety condition for login endpoint - max 5 retries in a row
                 */
                if (retryCount <= 5) {
                    return retryWithToken(request, response, chain);

                } else {
                    retryCount = 0;//reset for a new sequence of failures
                }

            }

        }

        // Only a 200 resets the counter; other non-403 statuses leave it as it is.
        if (accountLoginUrl) {
            if (response.n() == 200) {
                retryCount = 0;//reset for a new sequence of retries
            }
        }

        return response;
    }

    private Q retryWithToken(M request, Q response, F.a_2 chain) throws IOException {
       if (refreshCondition == null) {
           return  response;
       }
        boolean canRefresh = false;
        // The condition is checked while holding this instance's lock, so concurrent requests
        // check it one at a time.
        synchronized (this ) {
           canRefresh = refreshCondition.canRefresh();
        }
        if(canRefresh) {
            // The time is recorded when the refresh starts, so any refresh, even one that yields a
            // null token, starts a new 15-minute window.
            lastRefreshTime = System.currentTimeMillis();
            // The token comes from ServiceLocator.authManager, not from AuthInterceptor's
            // provider.
            String refreshedToken = ServiceLocator.authManager.getToken();
            M.a_2 builder;
            if (refreshedToken != null) {
                builder = request.f();
                // builder.a is called with the header name alone before the refreshed value is
                // added; with a null token, the request is resent with its headers unchanged.
                builder.a("Authorization");
                builder.a("Authorization", refreshedToken);
            } else {
                builder = request.f();
            }

            // The first response is closed before the resend, and only the second response reaches
            // the caller.
            response.close();
            response = chain.a(builder.a());

        }
        return response;
    }

    public void setRefreshCondition(  RefreshCondition refreshCondition) {
        this.refreshCondition = refreshCondition;
    }

    /**
     * Filter for the  token refresh
     */
    public interface RefreshCondition {

        boolean canRefresh();
    }
}
