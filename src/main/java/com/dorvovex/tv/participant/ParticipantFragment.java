/*
 * Displays a participant's details page in a WebView. The view-creation method a() creates the
 * presenter, inflates and configures the WebView once, and asks the presenter to load the
 * broadcast stored in the arguments; the presenter answers through loadUrl. The WebView client
 * reports reaching the portal home via onHomeReached, and the page talks back through a JsBridge
 * bound to the presenter. A tracking start marks the page for reloading the next time a() runs,
 * reusing the view already inflated.
 */
package com.dorvovex.tv.participant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.feature.base.launch.ContentLauncher;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.webutils.ContentViewController;
import com.dorvovex.tv.util.webutils.JsBridge;
import com.dorvovex.tv.util.webutils.ObservableWebView;
import com.dorvovex.tv2.R;

/** Shows the web page with participant info */
@TrackedPage("actor")
public class ParticipantFragment extends ContentViewController implements ParticipantView {

    private View rootView;
    private ParticipantPresenter presenter;
    private ObservableWebView webView;
    private BaseWebViewClient webClient;
    /**
     * Set by onTrackingStart; makes the next a() call request the participant page again even
     * though rootView already exists.
     */
    private boolean needsReload;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View rootView) {
        webView = (ObservableWebView) rootView.findViewById(R.id.web_view);

        View backButton = rootView.findViewById(R.id.button_back);
        backButton.setOnClickListener(new BackButtonListener(this, "back", "back"));

        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Caching is turned off and the existing cache is cleared, so each load goes to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        webClient = new FragmentWebViewClient(this, getContext(), webView, this);
        webView.setWebViewClient(webClient);
        // This name must match the one the script from BaseWebViewClient copies into
        // window.webkit.messageHandlers. presenter is non-null here because a() creates it before
        // calling this method.
        webView.addJavascriptInterface(new JsBridge(getContext(), webView, presenter), "DorvovexTeleclubMessage");
    }

    public static ParticipantFragment newInstance(Broadcast broadcast) {
        Bundle args = new Bundle();
        // a() reads the broadcast back from this same "input" key.
        args.putSerializable("input", broadcast);
        ParticipantFragment fragment = new ParticipantFragment();
        fragment.m(args);
        return fragment;
    }

    @Override
    public void Ba() {
        // The WebView only exists after the first a() call, hence the null check.
        if (webView!=null) {
            webView.clearCache(true);
        }
        super.Ba();
    }

    @Override
    public void onTrackingStart() {
        needsReload = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = new ParticipantPresenterImpl(this);
        }
        // Inflation happens once; later calls reuse rootView and reload only when needsReload is
        // set. The flag is cleared before loading, so one tracking start causes one reload.
        if (rootView == null || needsReload) {
            Broadcast broadcast = (Broadcast) U().getSerializable("input");
            needsReload = false;
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_participant_detail, container, false);
                initWebView(rootView);
            }
            presenter.loadParticipant(broadcast);
        }
        return rootView;
    }

    @Override
    public void reload() {
        injectScript(webView, webClient);
    }

    @Override
    public void onChannelLoaded(Channel channel) {
        ContentLauncher.showLineup(channel, mainActivity, presenter);
    }

    @Override
    public void onChannelPositioned(Channel channel, int startMode) {
        ContentLauncher.launch(channel, startMode, presenter, mainActivity);
    }

    @Override
    public void onHomeReached() {
        // Records a back navigation before the calls on mainActivity.
        NavigationTracker.getInstance().trackState("back", "back", null);
        mainActivity.k().e();
    }

    @Override
    public void loadUrl(String url) {
        // When offline nothing is loaded and no retry is scheduled here.
        if (NetworkUtils.isConnected(getContext())) {
            webView.loadUrl(url);
        }
    }
}
