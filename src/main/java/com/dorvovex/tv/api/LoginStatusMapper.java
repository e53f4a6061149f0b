/*
 * After the server-time fetch, stores the clock offset from the timestamp and reports LOGGED_IN if
 * the AuthManager has a token, otherwise LOGGED_OUT.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.account.state.LoginState;
import com.dorvovex.tv.session.timestamp.TimestampValue;
import com.dorvovex.tv.util.DateUtils;

class LoginStatusMapper implements j<TimestampValue, LoginState> {

    final LoginFlowFunction owner;

    LoginStatusMapper(LoginFlowFunction loginFlowFunction) {
        owner = loginFlowFunction;
    }

    @Override
    public LoginState apply(TimestampValue ezTimestampValue) throws Exception {
        // The offset is applied before the token check, so it is set whichever state is returned.
        DateUtils.setClockOffset(ezTimestampValue.getTimestamp());
        return owner.owner.getToken() != null ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT;
    }
}
