/*
 * Receives the Facebook SDK result registered in onFacebookLogin and turns it into either an app
 * login with the current token or a failure report.
 */
package com.dorvovex.tv.login;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final FacebookLoginPresenter presenter;

    FacebookLoginCallback(FacebookLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // When hasValidFacebookToken returns true it has already started the token login itself,
        // so only the false case needs handling here.
        if (!presenter.hasValidFacebookToken()) {
            presenter.view.onLoginFailed();
        }
    }

    @Override
    public void onError(FacebookException facebookException) {
        presenter.view.onLoginFailed();
    }

    @Override
    public void onCancel() {
    }
}
