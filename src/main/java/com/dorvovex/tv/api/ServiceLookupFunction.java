/*
 * Turns a device token into a device-info request made with the AuthManager's device id.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.n;
import com.dorvovex.tv.platform.model.Session;

class ServiceLookupFunction implements j<String, n<Session>> {

    final AuthManager owner;

    ServiceLookupFunction(AuthManager authManager) {
        owner = authManager;
    }

    @Override
    public n<Session> apply(String deviceToken) throws Exception {
        // The device id comes from AuthManager, and the token comes from the incoming value.
        return owner.context.configService.fetchDeviceInfo(owner.getDeviceId(), deviceToken);
    }
}
