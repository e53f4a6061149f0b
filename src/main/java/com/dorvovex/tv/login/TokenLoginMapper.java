/*
 * In the Facebook token login, replaces the Session returned by authManager.login with the result
 * of validateSession2; the Session argument itself is not read.
 */
package com.dorvovex.tv.login;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.Session;

import c.a.n;
import io.reactivex.functions.Function;

class TokenLoginMapper implements Function<Session, n<Boolean>> {

    final FacebookLoginPresenter presenter;

    TokenLoginMapper(FacebookLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public n<Boolean> apply(Session session) throws Exception{
        return ServiceLocator.authManager.validateSession2();
    }

}
