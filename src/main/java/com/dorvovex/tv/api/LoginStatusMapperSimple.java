/*
 * Used when no access token was found: sets the clock offset from the server timestamp and then
 * derives the login state from the AuthManager's getToken().
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.account.state.LoginState;
import com.dorvovex.tv.session.timestamp.TimestampValue;
import com.dorvovex.tv.util.DateUtils;

class LoginStatusMapperSimple implements j<TimestampValue, LoginState> {

    final LoginFlowFunction owner;

    LoginStatusMapperSimple(LoginFlowFunction loginFlowFunction) {
        owner = loginFlowFunction;
    }

    @Override
    public LoginState apply(TimestampValue ezTimestampValue) throws Exception {
        // The offset is updated on both outcomes; the body matches LoginStatusMapper line for
        // line.
        DateUtils.setClockOffset(ezTimestampValue.getTimestamp());
        return owner.owner.getToken() != null ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
    }
}
