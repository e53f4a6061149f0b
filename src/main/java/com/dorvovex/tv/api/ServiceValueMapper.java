/*
 * Fetches device info for the AuthManager's device id and the given token, then passes the session
 * to SubscriptionCheckMapper to produce a Boolean result.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.n;

class ServiceValueMapper implements j<String, n<Boolean>> {

    final AuthManager owner;

    ServiceValueMapper(AuthManager authManager) {
        owner = authManager;
    }

    @Override
    public n<Boolean> apply(String token) throws Exception {
        return owner.context.configService.fetchDeviceInfo(owner.getDeviceId(), token).a(new SubscriptionCheckMapper(this));
    }
}
