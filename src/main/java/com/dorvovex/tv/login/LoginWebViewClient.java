/*
 * Watches URLs from the login WebView and intercepts two kinds. Any URL mentioning facebook
 * switches to the native Facebook login, and any URL carrying an access_token query parameter
 * starts a credential login with that token.
 */
package com.dorvovex.tv.login;

import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.webkit.WebView;

import com.dorvovex.tv.BaseWebViewClient;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;

class LoginWebViewClient extends BaseWebViewClient {

    final WebLoginFragment fragment;

    LoginWebViewClient(WebLoginFragment fragment, Context context, WebView webView) {
        super(context, webView);
        this.fragment = fragment;
    }

    @Override
    protected boolean openExternalUrl(String url) {
        // This check runs first, so a facebook URL that also carries an access_token takes the
        // Facebook path.
        if (!StringUtils.isNullOrBlank(url) && url.contains("facebook")) {
            fragment.onFacebookRedirect();
            return true;
        }
        final UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
        sanitizer.parseUrl(url);
        final String accessToken = sanitizer.getValue("access_token");
        if (!StringUtils.isNullOrBlank(accessToken)) {
            showLoadingView();
            // In settings mode, the current session is tracked as a logout and logged out before
            // the new token is used.
            if (fragment.settingsMode) {
                NavigationTracker.getInstance().trackState("logout", "logout", null);
                ServiceLocator.authManager.logout();
            }
            // The token is passed as the username with a null password: for example, a URL ending
            // in ?access_token=abc logs in with "abc". Returns true only for the two cases it
            // acted on.
            fragment.presenter.loginWithCredentials(accessToken, null);
            return true;
        }
        return false;
    }

}
