// Stand-in for Facebook's access token; hands on to nothing, as no sign-in ever succeeds here.
package com.facebook;

/** Short names: n() isExpired, k() the token. No token ever exists. */
public final class AccessToken {
    private AccessToken() {
    }

    /**
     * Always null here, whereas the Facebook SDK returns the signed-in user's token.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean n() {
        return true;
    }

    public String k() {
        return null;
    }
}
