/*
 * Adds an Authorization header, with a value from the token provider, to outgoing requests that do
 * not already carry one. The configured account login URL is left untouched, and any request that
 * fails a condition is passed on unchanged.
 */
package com.dorvovex.tv.http;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.account.TokenProvider;

import d.F;
import d.M;
import d.Q;

import java.io.IOException;

/**
 * Intercepts the headers before sending it to server
 *
 * @see TokenProvider
 */
public class AuthInterceptor implements F {

    /**
     * Null until setTokenProvider is called; while null, no header is ever added.
     */
    private TokenProvider tokenProvider;

    @Override
    public Q a(F.a_2 chain) throws IOException {
        M request = chain.a();
        boolean isLoginRequest = false;
        // The full request URL string is compared, ignoring case, with the configured login URL;
        // with no endpoint config or no login URL, nothing counts as a login request.
        if (ServiceLocator.getEndpointConfig(false) != null && ServiceLocator.getEndpointConfig(false).getAccountLoginUrl() != null && ServiceLocator.getEndpointConfig(false).getAccountLoginUrl().equalsIgnoreCase(request.g().toString())) {
            isLoginRequest = true;
        }
        if (!isLoginRequest) {
            // A header is added only when a provider is set, request.g().h() holds, no
            // Authorization header is present and getToken() returns non-null; a null token sends
            // the request as it was.
            if (tokenProvider != null && request.g().h() && request.a("Authorization") == null) {
                String token = tokenProvider.getToken();
                if (token != null) {
                    M.a_2 builder = request.f();
                    builder.a("Authorization", token);
                    return chain.a(builder.a());
                }
            }
        }
        return chain.a(request);
    }

    public void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
}
