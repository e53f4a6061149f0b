/*
 * Marker interface with no members, implemented by FacebookLoginPresenter.
 */
package com.dorvovex.tv.login;

public interface LoginHandler {
}
