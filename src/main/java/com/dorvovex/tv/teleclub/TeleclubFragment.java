/*
 * Shows the Teleclub web page in a WebView and lets the page talk back to the app. The fragment
 * creates a TeleclubPresenterImpl, which builds the page URL and calls loadUrl. A JsBridge
 * registered under the name that the TeleclubWebViewClient script also uses passes page messages
 * to the presenter. Channel results come back through onChannelLoaded and onChannelPositioned and
 * go on to ContentLauncher. The inflated view is kept across calls to a, and onTrackingStart sets
 * a flag so that the next call to a reloads the page.
 */
package com.dorvovex.tv.teleclub;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.feature.base.launch.ContentLauncher;
import com.dorvovex.tv.util.webutils.ContentViewController;
import com.dorvovex.tv.util.webutils.JsBridge;
import com.dorvovex.tv.util.webutils.ObservableWebView;
import com.dorvovex.tv2.R;

@TrackedPage("teleclub")
public class TeleclubFragment extends ContentViewController implements TeleclubView {

    private ObservableWebView webView;
    private View rootView;
    private TeleclubPresenter presenter;
    private TeleclubWebViewClient webViewClient;
    private boolean reloadPending;

    /**
     * JavaScript and DOM storage are enabled for the page, caching is turned off and the cache is
     * cleared, so every load fetches fresh content. Remote debugging of web contents is switched
     * on only for debuggable builds, and that setting applies to the whole process.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView(View rootView) {
        webView = (ObservableWebView) rootView.findViewById(R.id.web_view);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        webViewClient = new TeleclubWebViewClient(getContext(), webView);
        webView.setWebViewClient(webViewClient);
        // The presenter must exist before this runs, since the bridge is given it; a creates the
        // presenter before calling setUpWebView.
        webView.addJavascriptInterface(new JsBridge(getContext(), webView, presenter), "DorvovexTeleclubMessage");
        if ((rootView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public static TeleclubFragment newInstance() {
        return new TeleclubFragment();
    }

    /**
     * Clears the web view cache before handing on to the superclass. When no view has been built
     * yet, only the superclass runs.
     */
    @Override
    public void Ia() {
        if (webView != null) {
            webView.clearCache(true);
        }
        super.Ia();
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    /**
     * Only marks a reload; the page is fetched again on the next call to a, not here.
     */
    @Override
    public void onTrackingStart() {
        reloadPending = true;
    }

    @Override
    public int getWarningLayoutState() {
        return 6;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once and reused across calls, so the presenter that the bridge holds keeps
        // serving it.
        if (presenter == null) {
            presenter = new TeleclubPresenterImpl(this);
        }
        // The view and its WebView are built once and returned again later, which keeps the page
        // state. The page is loaded on first creation and again whenever a reload is pending;
        // otherwise the current page is left alone.
        if (rootView == null || reloadPending) {
            reloadPending = false;
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_teleclub, container, false);
                setUpWebView(rootView);
            }
            presenter.loadTeleclub();
        }
        onDone();
        return rootView;
    }

    @Override
    public void reload() {
        injectScript(webView, webViewClient);
    }

    @Override
    public void onChannelLoaded(Channel item) {
        ContentLauncher.showLineup(item, mainActivity, presenter);
    }

    @Override
    public void onChannelPositioned(Channel item, int currentPlaytime) {
        ContentLauncher.launch(item, currentPlaytime, presenter, mainActivity);
    }

    /**
     * Navigates back inside the web view if possible.
     *
     * @return true if the web view went back
     */
    public boolean handleBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * With no network the request is dropped silently; the page is not queued for later.
     */
    @Override
    public void loadUrl(String url) {
        if (NetworkUtils.isConnected(getContext())) {
            webView.loadUrl(url);
        }
    }
}
