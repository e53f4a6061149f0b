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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** The welcome screen of a new install with the terms accepted and the login options sheet open. */
    private static StartActivity loginOptions() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        Host.tap(activity, R.id.image_close);
        Host.tap(activity, R.id.checkbox_terms_acceptance);
        assertTrue(Host.tap(activity, R.id.text_login));
        return activity;
    }

    private static void loginWithActivationId(StartActivity activity, String id) {
        assertTrue(Host.tapText(activity, "Service account ID"));
        List<View> windows = Host.windows(activity);
        ((EditText) windows.get(windows.size() - 1).findViewById(R.id.input_text)).setText(id);
        assertTrue(Host.tapText(activity, "Log in"));
    }

    private static String mainScreenStarted(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void activationIdOpensMainScreen() {
        StartActivity activity = loginOptions();
        loginWithActivationId(activity, "482913");
        assertEquals(MainActivity.class.getName(), mainScreenStarted(activity));
    }

    @Test
    public void wrongActivationIdShowsLoginFailed() {
        StartActivity activity = loginOptions();
        loginWithActivationId(activity, "000000");
        assertTrue(Host.texts(activity).contains("Login failed. Please try again."));
        assertNull(mainScreenStarted(activity));
    }

    @Test
    public void webLoginEndsWithThePortalsAccessToken() {
        StartActivity activity = loginOptions();
        assertTrue(Host.tapText(activity, "TV subscription"));
        List<View> windows = Host.windows(activity);
        WebView web = windows.get(windows.size() - 1).findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://login.example/oAuthMobileLoginPages/loginTriage?"));

        // A Facebook link goes to the native sign-in, whose stand-in reports cancel: the dialog stays.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.facebook.com/dialog/oauth"));
        Host.settle();
        assertTrue(web.isShown());
        assertNull(mainScreenStarted(activity));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://login.example/done?access_token=PT-7f3a9c21");
        Host.settle();
        assertEquals(MainActivity.class.getName(), mainScreenStarted(activity));
    }
}
