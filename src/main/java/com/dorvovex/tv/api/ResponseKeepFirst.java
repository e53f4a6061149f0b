package com.dorvovex.tv.api;

import c.a.d.b_2;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.session.timestamp.TimestampValue;

/**
 * LoginFlowFunction uses this to pair the server time with handleToken2, so LoginStatusMapper
 * still receives a TimestampValue.
 */
class ResponseKeepFirst implements b_2<TimestampValue, Session, TimestampValue> {

    final LoginFlowFunction owner;

    ResponseKeepFirst(LoginFlowFunction loginFlowFunction) {
        owner = loginFlowFunction;
    }

    // Only the timestamp is passed on; the session is combined for its side effects.
    @Override
    public TimestampValue apply(TimestampValue ezTimestampValue, Session session) throws Exception {
        return ezTimestampValue;
    }
}
