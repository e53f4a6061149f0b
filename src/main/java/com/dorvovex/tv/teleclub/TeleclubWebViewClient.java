/*
 * Adds Teleclub-specific behaviour to the base web view client. History is cleared on the landing
 * page, and each finished page gets a script that links the page to the app bridge.
 */
package com.dorvovex.tv.teleclub;

import android.content.Context;
import android.webkit.WebView;

import com.dorvovex.tv.BaseWebViewClient;
import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.util.Logger;

public class TeleclubWebViewClient extends BaseWebViewClient {

    private static final String TAG = "com.dorvovex.tv.c.l.e";

    TeleclubWebViewClient(Context context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        Logger.log(TAG, "doUpdateVisitedHistory: " + url + " " + isReload);
        try {
            if (UrlBuilder.stripQuery(url).equalsIgnoreCase("https://portal.example/teleclub")) {
                view.clearHistory();
                Logger.log(TAG, "clear history");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // If the page has no window.webkit, the script creates window.webkit.messageHandlers
            // and points its DorvovexTeleclubMessage at the Android interface of that name, then
            // calls the page's enableMobileClick. Pages that already define window.webkit are left
            // as they are.
            view.evaluateJavascript("javascript:" +
                    "(function()" +
                    "{" +
                        "if(!window.webkit)" +
                        "{" +
                            "window.webkit = {};" +
                            "window.webkit.messageHandlers = {};" +
                            "window.webkit.messageHandlers.DorvovexTeleclubMessage = window.DorvovexTeleclubMessage;" +
                            "window.enableMobileClick();" +
                        "}" +
                    "})()  ", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
