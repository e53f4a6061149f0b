/*
 * Forwards technical counter reports to the diagnostics repository with the account token
 * attached; reset has nothing to clear.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.diagnostics.model.TechnicalCounters;
import com.dorvovex.tv.cache.ClientConfig;

public class DeviceService extends BaseService {

    public DeviceService(AppComponent context, ClientConfig clientConfig, TokenProvider sessionManager) {
        super(context, clientConfig, sessionManager);
    }

    @Override
    public void reset() {
    }

    public c.a.k<g.p<Void>> sendAction(TechnicalCounters type) {
        // The token is read on each call, so a refreshed token applies to the next report.
        return context.diagnosticsRepository.submitReport(type, accountProvider.getToken());
    }

}
