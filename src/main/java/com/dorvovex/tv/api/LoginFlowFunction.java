/*
 * Decides the login state once an endpoint config arrives, saving the config first. With OTT
 * accounts enabled, it fetches the server time, together with a token refresh when an access token
 * exists. LoginStatusMapper or LoginStatusMapperSimple then sets the clock offset and checks
 * getToken().
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import c.a.i.a_2;
import c.a.k;
import c.a.n;
import com.dorvovex.tv.account.state.LoginState;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.FeatureFlags;

class LoginFlowFunction implements j<EndpointConfig, n<LoginState>> {

    final AuthManager owner;

    LoginFlowFunction(AuthManager authManager) {
        owner = authManager;
    }

    @Override
    public n<LoginState> apply(EndpointConfig config) throws Exception {
        // The config is saved before any branch runs, so it is stored even when the flag is off or
        // a later fetch fails.
        owner.context.getConfig().setEndpointConfig(config);
        if (FeatureFlags.isOttAccountsEnabled()) {
            String token = owner.getAccessToken();
            if (token != null) {
                // ResponseKeepFirst drops the session from handleToken2(token, null) and keeps
                // only the timestamp for the status mapper.
                return k.a(owner.context.configService.fetchServerTime(), owner.handleToken2(token, null), new ResponseKeepFirst(this))
                        .b(a_2.b()).b(new LoginStatusMapper(this));
            } else {
                return owner.context.configService.fetchServerTime()
                        .b(a_2.b()).b(new LoginStatusMapperSimple(this));
            }
        } else {
            // Otherwise the state comes from the stored session.
            Session session;
            if (AppPreferences.getInstance().getSession() != null &&
                    (session = AppPreferences.getInstance().getSession()).getProfileIdentifier() != null) {
                // A session with a non-null profile identifier counts as logged in; a missing
                // session or identifier gives LOGGED_OUT.
                return k.b(LoginState.LOGGED_IN);
            } else {
                return k.b(LoginState.LOGGED_OUT);
            }
        }
    }
}
