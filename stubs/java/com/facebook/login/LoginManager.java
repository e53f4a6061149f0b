// Stand-in for Facebook's login manager; every login reports cancel to the registered callback.
package com.facebook.login;

import android.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/** Short names: b() logOut, a(Fragment, Collection) logInWithReadPermissions. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void b() {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Reports cancel at once, or does nothing if no callback is registered, whereas Facebook's
     * starts its login flow.
     */
    public void a(Fragment fragment, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
