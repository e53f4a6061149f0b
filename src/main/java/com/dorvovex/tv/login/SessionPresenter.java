/*
 * Marker interface with no members, implemented by SessionController.
 */
package com.dorvovex.tv.login;

public interface SessionPresenter {
}
