/*
 * Drives the two login paths of WebLoginFragment. A Facebook access token or credentials go to the
 * shared auth manager, the resulting Session is replaced by validateSession2, and a mapper and
 * observer pair reports the outcome to the LoginView. Every subscription is collected in
 * disposables, so dispose() cancels pending logins.
 */
package com.dorvovex.tv.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
class FacebookLoginPresenter implements LoginHandler {

    final LoginView view;

    final DisposableList disposables;

    FacebookLoginPresenter(LoginView view) {
        this.view = view;
        this.disposables = new DisposableList();
    }

    private void loginWithToken(final String accessToken) {
        // Same chain shape as loginWithCredentials, with the Facebook token as the first argument;
        // TokenLoginObserver reports the outcome.
        ServiceLocator.authManager.login(accessToken, "YOUR_FACEBOOK_APP_ID")
                .a(new TokenLoginMapper(this))
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new TokenLoginObserver(this));
    }

    /**
     * Not a pure check: when a current token exists and n() is false, it also starts
     * loginWithToken with k() and returns true; otherwise it returns false and starts nothing.
     */
    final boolean hasValidFacebookToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.n();
        if (isLoggedIn) {
            loginWithToken(accessToken.k());
            return true;
        }
        return false;
    }

    void dispose() {
        disposables.disposeAll();
    }

    /**
     * Reuses an existing token when possible. Otherwise it registers FacebookLoginCallback on the
     * given CallbackManager and asks the view to open the Facebook login.
     */
    public void onFacebookLogin(CallbackManager callbackManager) {
        if (hasValidFacebookToken()) {
            return;
        }
        LoginManager.getInstance().b();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        view.startFacebookLogin();
    }

    public void loginWithCredentials(String username, String password) {
        ServiceLocator.authManager.login(username, password)
                .a(new CredentialLoginMapper(this))
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new CredentialLoginObserver(this));
    }
}
