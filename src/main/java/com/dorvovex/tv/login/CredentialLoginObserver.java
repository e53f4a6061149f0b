/*
 * Final subscriber of FacebookLoginPresenter.loginWithCredentials. It registers its subscription
 * with the presenter so dispose() can cancel it, then reports success or failure to the
 * presenter's LoginView.
 */
package com.dorvovex.tv.login;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.LoggingObserver;

import io.reactivex.disposables.Disposable;

class CredentialLoginObserver extends LoggingObserver<Boolean> {

    final FacebookLoginPresenter presenter;

    CredentialLoginObserver(FacebookLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.disposables.add(disposable);
    }

    @Override
    public void onNext(Boolean loggedIn) {
        presenter.view.onLoginSucceeded();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(TAG, "On login error!", throwable);
        presenter.view.onLoginFailed();
    }
}
