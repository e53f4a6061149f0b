/*
 * Runs the activation id login for LoginOptionsFragment. authenticate(token) yields a Session,
 * SessionMapper replaces it with validateSession2, and SessionObserver reports to the
 * LoginOptionsView. Subscriptions go into disposables, which dispose() cancels when the fragment's
 * view is destroyed.
 */
package com.dorvovex.tv.login;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
class SessionController implements SessionPresenter {

    final LoginOptionsView view;

    final DisposableList disposables;

    SessionController(LoginOptionsView view) {
        this.view = view;
        this.disposables = new DisposableList();
    }

    void dispose() {
        disposables.disposeAll();
    }

    public void loginWithSessionToken(String token) {
        ServiceLocator.authManager.authenticate(token)
                .a(new SessionMapper(this))
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new SessionObserver(this));
    }

}
