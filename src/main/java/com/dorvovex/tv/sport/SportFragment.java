/*
 * Hosts the sport web page in an ObservableWebView set up for JavaScript with caching disabled.
 * SportPresenterImpl asks for the page URL, and the fragment loads it only when the device is
 * online. Page scripts reach the presenter through a JsBridge, which SportWebViewClient also
 * exposes under window.webkit. When tracking starts, the page is marked for reloading on the next
 * view creation, and channel callbacks hand off to ContentLauncher.
 */
package com.dorvovex.tv.sport;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.base.launch.ContentLauncher;
import com.dorvovex.tv.util.webutils.ContentViewController;
import com.dorvovex.tv.util.webutils.JsBridge;
import com.dorvovex.tv.util.webutils.ObservableWebView;
import com.dorvovex.tv2.R;

@TrackedPage("sport")
public class SportFragment extends ContentViewController implements SportView {

    private ObservableWebView webView;
    private View rootView;
    private SportWebViewClient webViewClient;
    private SportPresenter presenter;
    private boolean reloadPending;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View view) {
        webView = (ObservableWebView) view.findViewById(R.id.web_view);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Caching is turned off and the existing cache cleared, so each load comes from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        webViewClient = new SportWebViewClient(getContext(), webView);
        webView.setWebViewClient(webViewClient);
        // This interface name must match the one SportWebViewClient aliases under
        // window.webkit.messageHandlers.
        webView.addJavascriptInterface(new JsBridge(getContext(), webView, presenter),"DorvovexTeleclubMessage");
    }

    public static SportFragment newInstance() {
        Bundle bundle = new Bundle();

        SportFragment f = new SportFragment();
        f.m(bundle);
        return f;
    }

    @Override public void Fa() {
        if (webView != null) webView.clearCache(true);
        super.Fa();
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public void onTrackingStart() {
        // Tracking is not started at creation; once it starts, the next a(...) call reloads the
        // page into the existing view.
        reloadPending = true;
    }

    @Override
    public int getWarningLayoutState() {
        return View.GONE;
    }

    @Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before initWebView because the JsBridge is built with it.
        if (this.presenter == null) this.presenter = new SportPresenterImpl(this);
        if (rootView == null || reloadPending) {
            reloadPending = false;
            // The view and web view are built only once; later passes just reload the page.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_sport, container, false);
                initWebView(rootView);
            }
            presenter.loadSportPage();
        }

        onDone();

        return rootView;
    }

    @Override
    public void reload() {
        injectScript(webView, webViewClient);
    }

    @Override
    public void onChannelLoaded(Channel channel) {
        ContentLauncher.showLineup(channel, this.mainActivity, presenter);
    }

    @Override public void onChannelPositioned(Channel channel, int position) {
        ContentLauncher.launch(channel, position, presenter, mainActivity);
    }

    public boolean navigateBack() {
        // Returns true when the web view used the back step; false leaves back handling to the
        // caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override public void loadUrl(String url) {
        // When offline, the URL is dropped here with no retry.
        if (NetworkUtils.isConnected(getContext())) {
            webView.loadUrl(url);
        }
    }

}
