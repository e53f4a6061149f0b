/*
 * Sends a TrackingEvent through context.trackingRepository with the account's current token; the
 * service holds no state.
 */
package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.tracking.model.TrackingEvent;
import com.dorvovex.tv.cache.ClientConfig;
import g.p;

public class ReminderService extends BaseService {

    public ReminderService(AppComponent appComponent, ClientConfig clientConfig, TokenProvider accountProvider) {
        super(appComponent, clientConfig, accountProvider);
    }

    public k<p<Void>> sendReminder(TrackingEvent item) {
        // The token is read from accountProvider at call time.
        return context.trackingRepository.track(item, accountProvider.getToken());
    }

    @Override
    public void reset() {

    }
}
