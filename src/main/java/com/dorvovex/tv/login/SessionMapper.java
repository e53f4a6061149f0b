/*
 * Replaces the Session from authenticate with the result of validateSession2 on the shared auth
 * manager; the Session argument itself is not read.
 */
package com.dorvovex.tv.login;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.Session;

import c.a.n;
import io.reactivex.functions.Function;

class SessionMapper implements Function<Session, n<Boolean>> {

    final SessionController controller;

    SessionMapper(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public n<Boolean> apply(Session session) throws Exception {
        return ServiceLocator.authManager.validateSession2();
    }
}
