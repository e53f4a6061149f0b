/*
 * Callbacks FacebookLoginPresenter uses to open Facebook login and report results.
 */
package com.dorvovex.tv.login;

public interface LoginView {

    void startFacebookLogin();

    void onLoginFailed();

    void onLoginSucceeded();
}
