/*
 * Lists the service paths that SessionExpiry.isServicePath looks for as substrings of a URL,
 * lower-cased through getName.
 */
package com.dorvovex.tv.core.util.disaster;

public enum ServicePath {

    PORTFOLIO_SERVICE("portfolio/service"),
    PORTFOLIO_TV_CHANNELS("portfolio/tv/channels"),
    ACCOUNT_LOGIN("account/login"),
    ACCOUNT_SESSION("account/session");


    private final String name;

    ServicePath(final String text) {
        this.name = text;
    }


    public String getName() {
        return this.name.toLowerCase();
    }
}
