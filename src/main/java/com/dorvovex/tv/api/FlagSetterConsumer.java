/*
 * Hands each session to AuthManager.handleToken and then marks index 0 of a caller-owned boolean
 * array, so the caller can see that a session arrived.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.platform.model.Session;

class FlagSetterConsumer implements d_2<Session> {

    final boolean[] flagHolder;

    final AuthManager owner;
    
    FlagSetterConsumer(AuthManager authManager, boolean[] flags) {
        owner = authManager;
        this.flagHolder = flags;
        
    }

    @Override
    public void accept(Session session) throws Exception {
        owner.handleToken(session);
        // The flag is set after handleToken, so an exception there leaves it false.
        flagHolder[0] = true;
    }
}
