// Stand-in for Facebook's login result; hands on to nothing, as no login succeeds here.
package com.facebook.login;

public final class LoginResult {
    private LoginResult() {
    }
}
