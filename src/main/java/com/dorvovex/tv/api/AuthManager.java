/*
 * Owns the signed-in Session: it keeps one in memory, loads it lazily from AppPreferences, stores
 * it when a login completes, and derives the bearer token and device signature from it. Sign-in,
 * token and refresh flows start from the config's token observable and hand off to small mapper
 * classes that call back into this manager. validateSession2 chooses between a refresh, a remote
 * check and an immediate true, based on expiry, sessionReady and connectivity. checkLoginState
 * passes that outcome to a SessionListener, and logout clears both memory and preferences.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.account.state.LoginState;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.core.ResetListener;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.loaders.BootstrapDataLoader;
import com.dorvovex.tv.loaders.GeoBlockingDataLoader;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own token provider: both loaders receive this instance, and getToken here replaces
 * BaseService's delegation to accountProvider with a value built from the session identifier.
 */
public class AuthManager extends BaseService implements TokenProvider {

    private static final String TAG = "com.dorvovex.tv.d.a.u";

    private BootstrapDataLoader cache;
    private ResetListener callback;
    private GeoBlockingDataLoader watchList;

    private Session session;
    /**
     * Only startSessionWithSignature sets this to true. A session read back from preferences
     * leaves it false.
     */
    private boolean sessionReady;

    public interface SessionListener {
        void onLoggedIn();
        void onLoggedOut();
    }

    public AuthManager(AppComponent context, ClientConfig client, TokenProvider accountProvider, ResetListener callback) {
        super(context, client, accountProvider);
        this.callback = callback;
        cache = new BootstrapDataLoader(context, client, this);
        watchList = new GeoBlockingDataLoader(context, client, this);
    }

    void handleToken(Session session) throws Exception {
        // A null signature skips the override, so the session keeps the signature it already
        // carries.
        startSessionWithSignature(session, null);
    }

    void startSessionWithSignature(Session session, String signature) throws Exception {
        // Null and anonymous sessions are rejected before any field or preference changes, so the
        // previous session state stays as it was.
        if (session == null || session.getIsAnonymous()) {
            Logger.error(TAG, "Invalid session! session != null: " + (session != null) + " isAnonymous: " + (session != null ? session.getIsAnonymous() : "?"));
            throw new Exception("INVALID SESSION - NULL OR ANONYMOUS USER!");
        }
        sessionReady = true;
        // Logs the signature the session arrived with, before the optional override below.
        Logger.debug(TAG, "handleSession(signature: " + session.getSignature() + ")");
        if (signature != null) {
            session.setSignature(signature);
        }
        this.session = session;
        // Persisting the session lets getSession recover it whenever the in-memory field is null.
        AppPreferences.getInstance().setSession(session);
    }

    @Override
    public String getToken() {
        Session session = getSession();
        // For example, identifier "abc" gives "Bearer abc". A missing session or a null or blank
        // identifier gives null rather than a bare prefix.
        if (session == null || StringUtils.isNullOrBlank(session.getIdentifier())) {
            return null;
        }
        return "Bearer " + session.getIdentifier();
    }

    final String getAccessToken() {
        Session session = getSession();
        if (session == null || StringUtils.isNullOrBlank(session.getIdentifier())) {
            return null;
        }
        return session.getIdentifier();
    }

    /**
     * Returns the session's signature. The result is null when there is no session, and may also
     * be null when the session has no signature.
     */
    final String getDeviceId() {
        Session session = getSession();
        if (session == null) {
            return null;
        }
        return session.getSignature();
    }

    /**
     * Builds one chain from two sources: the bootstrap loader's stored result mapped by
     * LoginFlowFunction, and a timer of timeout milliseconds. LoginStatusFromObject turns the
     * chain's output into a LoginState.
     */
    public c.a.k<LoginState> fetchWithTimeout(int timeout) {
        return c.a.k.b(cache.getStoredTime().a(new LoginFlowFunction(this)).b(c.a.i.a_2.b()),
                            c.a.k.b(timeout, TimeUnit.MILLISECONDS).b(c.a.i.a_2.b()))
                    .c(-1)
                    .c()
                    .b(new LoginStatusFromObject(this));
    }

    public c.a.k<Session> authenticate(String code) {
        return context.getConfig().getTokenObservable()
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .a(new ChannelFetcher(this, code));
    }

    public c.a.k<Session> login(String username, String password) {
        return context.getConfig().getTokenObservable()
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .a(new ProgramRequestMapper(this, username, password));
    }

    public c.a.k<Session> handleToken2(String token, String token2) {
        Logger.debug(TAG, "handleToken()");
        // The first token goes to fetchBearerInfo, and the second is handed to EventConsumer along
        // with that result.
        return context.configService.fetchBearerInfo(token).b(new EventConsumer(this, token2));
    }

    public c.a.k<String> fetchAccountId() {
        return context.getConfig().getTokenObservable()
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .a(new ChannelNameLoader(this));
    }

    @Override
    public void reset() {
        // Only the bootstrap loader is invalidated here; the watchlist loader is invalidated
        // separately through refreshWatchlist.
        cache.invalidate();
    }

    public Session getSession() {
        // Loaded from preferences at most once while the field stays non-null. logout sets the
        // field to null, so the next call reads preferences again.
        if (session == null) {
            session = AppPreferences.getInstance().getSession();
        }
        return session;
    }

    public boolean isSessionReady() {
        return sessionReady;
    }

    public c.a.k<Boolean> refreshSession() {
        return context.getConfig().getTokenObservable()
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .a(new ServiceValueMapper(this));
    }

    public c.a.k<Boolean> checkRemoteValid() {
        return cache.removeTimestamp()
                .b(c.a.i.a_2.b())
                .b(new NonNullActionConsumer(this))
                .a(new AlwaysTrueMapper(this));
    }

    public c.a.k<Boolean> validateSession2() {
        Session session = getSession();
        if (session == null) {
            Logger.error(TAG, "validateSession(): session is null, cannot validate it!");
            return c.a.k.b(false);
        } else if (session.getTimestamp() + session.getLifetimeMillis() - 21600000L < DateUtils.currentTime()) {
            // refresh once less than six hours of the session lifetime are left
            Logger.warn(TAG, "validateSession(): session expired - need to refresh!");
            return refreshSession();
        } else {
            Logger.debug(TAG, "validateSession(): session still valid");
            // A session loaded from preferences has not gone through handleToken, so it is
            // refreshed first.
            if (!sessionReady) {
                return refreshSession();
            } else {
                // When online, the session is checked remotely; when offline, the answer is true
                // without any network call.
                if (ServiceLocator.isOnline()) {
                    return checkRemoteValid();
                } else {
                    return c.a.k.b(true);
                }
            }
        }
    }

    public c.a.k<Boolean> observeWatchlist() {
        return watchList.getStoredTime();
    }

    public void refreshWatchlist() {
        watchList.invalidate();
    }

    public boolean isLoggedInBlocking() {
        // A one-element array lets FlagSetterConsumer write the result. If the consumer never sets
        // it, the method returns false.
        final boolean[] loggedIn = {false};
        context.getConfig().getTokenObservable().a(new ServiceLookupFunction(this)).b(new FlagSetterConsumer(this, loggedIn)).i();
        return loggedIn[0];
    }

    public void logout() {
        Logger.debug(TAG, "logout");
        // Order: the in-memory session is cleared first, then the reset listener is notified, then
        // all stored preferences are cleared.
        session = null;
        callback.onReset();
        AppPreferences.getInstance().clearAllSettings();
    }

    /**
     * The callback parameter hides the ResetListener field of the same name.
     */
    public void checkLoginState(DisposableList disposable, final SessionListener callback) {
        // Validation runs on ServiceLocator.authManager. Its result goes to LoadingObserver
        // together with the disposable list and the listener argument.
        ServiceLocator.authManager.validateSession2()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new LoadingObserver(this, disposable, callback));
    }
}
