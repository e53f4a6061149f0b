/*
 * Base for the API services: it holds the app component, client config and token provider given at
 * construction. getToken delegates to that provider, and every subclass must define reset.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.AppComponent;

public abstract class BaseService {

    protected final AppComponent context;
    protected final ClientConfig client;
    protected final TokenProvider accountProvider;

    public BaseService(AppComponent context, ClientConfig client, TokenProvider accountProvider) {
        this.context = context;
        this.client = client;
        this.accountProvider = accountProvider;
    }

    protected String getToken() {
        return accountProvider.getToken();
    }

    public abstract void reset();
    public void onRefresh() { }
}
