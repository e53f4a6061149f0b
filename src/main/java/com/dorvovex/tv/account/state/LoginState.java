/*
 * Two-value login state; LOGGED_OUT and LOGGED_IN are the only values.
 */
package com.dorvovex.tv.account.state;

public enum LoginState {
  LOGGED_OUT, LOGGED_IN
}
