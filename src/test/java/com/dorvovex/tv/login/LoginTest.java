/*
 * Walks the welcome screen of a fresh install through login: a service account ID that leads to
 * the main screen, a wrong one that shows an error, and the web login whose final redirect also
 * leads there. loginOptions() prepares the options sheet, and dialogs are read as the topmost of
 * Host.windows. Success is judged from Robolectric's record of the next started activity, so
 * MainActivity itself never runs.
 */
package com.dorvovex.tv.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** The welcome screen of a new install with the terms accepted and the login options sheet open. */
    private static StartActivity loginOptions() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        // These two taps are not asserted; only the login tap must succeed.
        Host.tap(activity, R.id.image_close);
        Host.tap(activity, R.id.checkbox_terms_acceptance);
        assertTrue(Host.tap(activity, R.id.text_login));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Service account ID")));
        return activity;
    }

    private static void loginWithActivationId(StartActivity activity, String id) {
        assertTrue(Host.tapText(activity, "Service account ID"));
        List<View> windows = Host.windows(activity);
        ((EditText) windows.get(windows.size() - 1).findViewById(R.id.input_text)).setText(id);
        assertTrue(Host.tapText(activity, "Log in"));
    }

    /** The web view of the login dialog, when it is on top. */
    public static WebView loginPage(android.app.Activity activity) {
        List<View> windows = Host.windows(activity);
        // Returns null while the topmost window has no web view, which lets callers poll until the
        // page appears.
        return windows.get(windows.size() - 1).findViewById(R.id.web_view);
    }

    private static boolean mainScreenStarted(StartActivity activity) {
        // peek leaves the intent queued, so a later check sees it again.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void activationIdOpensMainScreen() {
        StartActivity activity = loginOptions();
        loginWithActivationId(activity, "482913");
        assertTrue(Host.settleUntil(() -> mainScreenStarted(activity)));
    }

    @Test
    public void wrongActivationIdShowsLoginFailed() {
        StartActivity activity = loginOptions();
        loginWithActivationId(activity, "000000");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Login failed. Please try again.")));
        // Checked once the error is shown.
        assertFalse(mainScreenStarted(activity));
    }

    @Test
    public void webLoginEndsWithThePortalsAccessToken() {
        StartActivity activity = loginOptions();
        assertTrue(Host.tapText(activity, "TV subscription"));
        assertTrue(Host.settleUntil(() -> loginPage(activity) != null));
        WebView web = loginPage(activity);
        // Only the start of the loaded address is compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://login.example/oAuthMobileLoginPages/loginTriage?"));

        // A Facebook link goes to the native sign-in, whose stand-in reports cancel: the dialog stays.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.facebook.com/dialog/oauth"));
        Host.settle();
        // The dialog still shows after the other sign-in reports cancel.
        assertTrue(web.isShown());
        assertFalse(mainScreenStarted(activity));

        // The return value is not used; the main screen starting is the check.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://login.example/done?access_token=PT-7f3a9c21");
        assertTrue(Host.settleUntil(() -> mainScreenStarted(activity)));
    }
}
