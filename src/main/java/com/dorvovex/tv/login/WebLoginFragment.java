/*
 * Dialog hosting a login WebView, full screen on phones. After clearing all cookies it loads the
 * URL from its arguments. LoginWebViewClient watches navigation and routes tokens to
 * FacebookLoginPresenter, which reports back through the LoginView callbacks that update the
 * LoginHost activity. The presenter's subscriptions are disposed and the WebView cache is cleared
 * whenever the fragment is dismissed or Da() runs.
 */
package com.dorvovex.tv.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.BaseWebViewClient;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv2.R;

import java.util.Collections;

@TrackedPage("login")
public class WebLoginFragment extends BaseSessionFragment implements LoginView {

    static final String TAG = "com.dorvovex.tv.c.d.i";

    private WebView webView;
    private TextView actionBarText;
    /**
     * Set only by newInstance as a plain field, not in the arguments bundle, so an instance built
     * any other way has null here and getTrackingSection returns an empty string.
     */
    private String loginSource;
    private CallbackManager callbackManager;

    /**
     * Read from the settings argument in setupWebView. When true, a token login first logs out the
     * previous session, and a successful login closes this dialog.
     */
    boolean settingsMode;

    /**
     * Created in setupWebView, so it stays null until cookies are cleared; both dispose paths
     * check for null.
     */
    FacebookLoginPresenter presenter;

    /**
     * setCancelable(false) stops the framework from cancelling the dialog on back; the key
     * listener in onCreateDialog handles back instead.
     */
    public static WebLoginFragment newInstance(String url, boolean settings, String loginSource) {
        final WebLoginFragment login = new WebLoginFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("settings", settings);
        login.setArguments(args);
        login.loginSource = loginSource;
        login.setCancelable(false);
        return login;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(final View view) {
        webView = view.findViewById(R.id.web_view);
        actionBarText = view.findViewById(R.id.text_action_bar);
        settingsMode = getArguments().getBoolean("settings");
        presenter = new FacebookLoginPresenter(this);
        // Tapping the action bar text steps back in web history and closes the dialog only when
        // there is no history left.
        actionBarText.setOnClickListener(view1 -> {
            if (!tryGoBack()) {
                dismiss();
            }
        });

        webView.clearCache(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.setWebChromeClient(new PopupWindowClient());
        createWebViewClient();
        webView.setWebViewClient(createWebViewClient());

        webView.loadUrl(getArguments().getString("url"));
    }

    /**
     * A new CallbackManager is created per redirect; the Facebook result reaches it through a(int,
     * int, Intent) below.
     */
    final void onFacebookRedirect() {
        callbackManager = CallbackManager.Factory.create();
        presenter.onFacebookLogin(callbackManager);
    }

    private BaseWebViewClient createWebViewClient() {
        return new LoginWebViewClient(this, getContext(), webView);
    }

    @Override
    public void Da() {
        if (webView != null) {
            webView.clearCache(true);
        }
        super.Da();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void startFacebookLogin() {
        // Requests only the public_profile permission; the result comes back through the callback
        // the presenter registered.
        LoginManager.getInstance().a(this, Collections.singletonList("public_profile"));
    }

    @Override
    public void dismiss() {
        if (presenter != null) {
            presenter.dispose();
        }
        if (webView != null) {
            webView.clearCache(true);
        }
        super.dismiss();
    }

    @Override
    public String getTrackingSection() {
        if (loginSource != null) {
            switch (loginSource) {
                case "loginTriage":
                    return "tv-subscription-login";
                case "loginNatel":
                    return "natel-infinity-mobile-number-input-login";
                case "withoutSubscription":
                    return "without-subscription-login";
                case "pair":
                    return "pair-login";
            }
        }

        return "";
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.a(requestCode, resultCode, data);
    }

    @Override
    public void a(final View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Cookie removal completes asynchronously, so the WebView is set up only inside its
        // completion callback.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                setupWebView(view);
            }
        });
    }

    public boolean tryGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog;
        // Phones get the full-screen style; tablets get a default dialog.
        if (!DeviceInfo.isTablet()) {
            dialog = new Dialog(getActivity(), R.style.dialog_full_screen);
        } else {
            dialog = new Dialog(getActivity());
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Logger.debug(TAG, "onKey: " + keyCode);
                // Back is consumed on both key down and key up, but only key up acts. One press
                // therefore steps back once in web history or, with no history, dismisses the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP &&
                            !tryGoBack()) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onLoginFailed() {
        // The host activity must implement LoginHost; results arriving with no activity attached
        // are dropped.
        if (getActivity() != null) {
            ((LoginHost) getActivity()).setLoginState(false);
            dismiss();
        }
    }

    @Override
    public void onLoginSucceeded() {
        if (getActivity() != null) {
            ((LoginHost) getActivity()).setLoginState(true);
            if (settingsMode) {
                NavigationTracker.getInstance().trackState("connect-with-tv-code", "settings", null);
                dismiss();
            }
        }
    }

    /**
     * Implemented by the host activity; both this fragment and LoginOptionsFragment cast their
     * activity to it.
     */
    public interface LoginHost {
        void setLoginState(boolean loggedIn);
    }

    private class PopupWindowClient extends WebChromeClient {
        /**
         * Handing the requesting WebView to the transport and sending the result message fulfils
         * the window request; returning true accepts it.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            Logger.debug(TAG, "WebChromeClient - onCreateWindow");
            // Popups are opened in the same WebView
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    }
}
