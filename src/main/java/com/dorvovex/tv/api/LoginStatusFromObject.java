/*
 * Maps any value, which it ignores, to LOGGED_IN when the AuthManager has a token and to
 * LOGGED_OUT otherwise.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.account.state.LoginState;

class LoginStatusFromObject implements j<Object, LoginState> {

    final AuthManager owner;

    LoginStatusFromObject(AuthManager authManager) {
        owner = authManager;
    }


    @Override
    public LoginState apply(Object o) throws Exception {
        return owner.getToken() != null ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
    }
}
