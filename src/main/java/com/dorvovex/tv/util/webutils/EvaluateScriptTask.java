/*
 * Runnable that evaluates the cookie script built from a PlaybackInfoProvider in a WebView.
 * ContentViewController posts it to the UI thread.
 */
package com.dorvovex.tv.util.webutils;

import android.webkit.WebView;

import com.dorvovex.tv.BaseWebViewClient;

class EvaluateScriptTask implements Runnable {

    final ContentViewController owner;
    final WebView webView;
    final BaseWebViewClient scriptBuilder;
    final PlaybackInfoProvider info;

    EvaluateScriptTask(ContentViewController owner, WebView webView, BaseWebViewClient scriptBuilder, PlaybackInfoProvider info) {
        this.owner = owner;
        this.webView = webView;
        this.scriptBuilder = scriptBuilder;
        this.info = info;
    }

    @Override
    public void run() {
        // The result callback is null, so any value the script returns is discarded.
        webView.evaluateJavascript(scriptBuilder.buildCookieScript(info), null);
    }

}
