/*
 * Extends the app-wide WebView client for the participant page. It watches navigation for the
 * portal home address and reports it to the ParticipantView. After each page load it injects a
 * script that routes the page's webkit-style messages to the Android JavaScript interface.
 */
package com.dorvovex.tv.participant;

import android.content.Context;
import android.webkit.WebView;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.util.Logger;

public class BaseWebViewClient extends com.dorvovex.tv.BaseWebViewClient {
    private static final String TAG = "com.dorvovex.tv.c.e.g";

    private ParticipantView participantView;

    BaseWebViewClient(Context context, WebView webView, ParticipantView participantView) {
        super(context, webView);
        this.participantView = participantView;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        Logger.log(TAG, "doUpdateVisitedHistory: " + url + " " + isReload);
        try {
            // The URL passes through UrlBuilder.stripQuery and is compared ignoring case. Any
            // exception from this check is only printed, so history handling by the superclass is
            // unaffected.
            if(UrlBuilder.stripQuery(url).equalsIgnoreCase("https://portal.example/home")) {
                // Loading stops before the callback, so the home page is not rendered inside this
                // WebView.
                view.stopLoading();
                participantView.onHomeReached();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // maps the JS bridge to the webkit message handler the page uses
        try {
            // The guard on window.webkit leaves pages that already define it untouched, and only
            // then is window.enableMobileClick called. The copied object must be the interface
            // that ParticipantFragment registers under this same name.
            view.evaluateJavascript("javascript:(" +
                    "function(){" +
                    "if(!window.webkit){window.webkit = {};" +
                    "window.webkit.messageHandlers = {};" +
                    "window.webkit.messageHandlers.DorvovexTeleclubMessage = window.DorvovexTeleclubMessage;" +
                    "window.enableMobileClick();" +
                    "}" +
                    "})()  ", null);
        }catch (Exception ae){
            ae.printStackTrace();
        }
    }
}
