/*
 * After device info arrives, runs AuthManager.checkRemoteValid and then ApplyAndReturnTrue, which
 * applies the received session and yields true.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.n;
import com.dorvovex.tv.platform.model.Session;

class SubscriptionCheckMapper implements j<Session, n<Boolean>> {

    final ServiceValueMapper owner;

    SubscriptionCheckMapper(ServiceValueMapper serviceValueMapper) {
        owner = serviceValueMapper;
    }

    @Override
    public n<Boolean> apply(Session session) throws Exception {
        // owner.owner is the AuthManager held by ServiceValueMapper; the session is captured here
        // for the later step.
        return owner.owner.checkRemoteValid().b( new ApplyAndReturnTrue(this, session));

    }
}
