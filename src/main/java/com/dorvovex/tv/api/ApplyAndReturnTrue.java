/*
 * Ignores the Boolean it receives, hands the captured session to AuthManager.handleToken, and then
 * yields true.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.platform.model.Session;

class ApplyAndReturnTrue implements j<Boolean, Boolean> {

    final SubscriptionCheckMapper owner;

    final Session subscription;

    ApplyAndReturnTrue(SubscriptionCheckMapper subscriptionCheckMapper, Session s) {
        owner = subscriptionCheckMapper;
        subscription = s;
    }

    @Override
    public Boolean apply(Boolean release) throws Exception {
        // The three-step owner chain goes from SubscriptionCheckMapper to ServiceValueMapper to
        // AuthManager.
        owner.owner.owner.handleToken(subscription);
        // True is returned only after handleToken returns; if handleToken throws, the exception
        // leaves apply instead.
        return true;
    }
}
