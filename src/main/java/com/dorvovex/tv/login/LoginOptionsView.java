/*
 * Callbacks that SessionController uses to report activation id login results.
 */
package com.dorvovex.tv.login;

public interface LoginOptionsView {

    void onLoginFailed();

    void onLoginSucceeded();
}
