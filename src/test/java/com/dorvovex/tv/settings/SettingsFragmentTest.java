/*
 * Drives the settings screen of a signed-in main activity and checks where each row leads:
 * sub-screens, a browser intent, a pairing login page, a mail chooser and a switch whose state
 * comes back from the backend. settings() signs in and opens Settings through the More menu.
 * reopen() repeats only the navigation for an activity that is already open, so a test can leave
 * the screen and come back to a rebuilt one. Checks that depend on loading wrap their condition in
 * Host.settleUntil and assert its boolean result.
 */
package com.dorvovex.tv.settings;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.login.LoginTest;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsFragmentTest extends AppTest {

    /**
     * The More tap is not asserted but the Settings tap is, so a missing Settings entry fails here
     * and not in a later, less clear step.
     */
    private static MainActivity settings() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "Settings"));
        return activity;
    }

    /**
     * Keeps the same activity and its signed-in state; only the screen is opened again.
     */
    private static void reopen(MainActivity activity) {
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "Settings"));
    }

    /** A finger's tap: down and up on the view, so that it is pressed while it clicks. */
    private static void touch(View view) {
        // Both events share `now` as their down time, and the up event comes 50 ms later at the
        // same point, so the view sees one tap, not a drag.
        long now = SystemClock.uptimeMillis();
        // The coordinates (5, 5) are relative to the view, which puts the touch just inside its
        // top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.settle();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity activity = settings();
        // The rows load asynchronously, so the test waits for the first row before tapping it.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("All channels")));
        assertTrue(Host.tapText(activity, "All channels"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Playable channels only")));
        // Back returns to the settings list, so the next row can be tapped on it.
        activity.onBackPressed();
        Host.settle();
        assertTrue(Host.tapText(activity, "Downloads"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Stream quality")));
        activity.onBackPressed();
        Host.settle();
        // "TV box" opens a section whose "Rental lock PIN" row leaves the app and starts a VIEW
        // intent for a web page.
        assertTrue(Host.tapText(activity, "TV box"));
        assertTrue(Host.tapText(activity, "Rental lock PIN"));
        // Robolectric records started activities, and getNextStartedActivity takes the oldest one
        // off that record.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example/rental-lock", browser.getDataString());
    }

    @Test
    public void personalRecommendationsAreSwitchedOnAtTheServer() {
        MainActivity activity = settings();
        CompoundButton personal = activity.findViewById(R.id.switch_personal);
        assertFalse(personal.isChecked());
        // A real touch is used instead of performClick, so the switch is pressed while it clicks,
        // in the same way that the learning-actions test sets it pressed before clicking.
        touch(personal);
        // Leaving for Home and reopening builds a new settings screen, so the switch is looked up
        // again and not read from the old view.
        Host.tapText(activity, "Home");
        reopen(activity);
        assertTrue(Host.settleUntil(() -> ((CompoundButton) activity.findViewById(R.id.switch_personal)).isChecked()));
    }

    @Test
    public void connectTvBoxSignsInAgainThroughThePairingPage() {
        MainActivity activity = settings();
        // The row opens a WebView login page on the pairing path instead of the normal login.
        assertTrue(Host.tapText(activity, "Connect TV box"));
        assertTrue(Host.settleUntil(() -> LoginTest.loginPage(activity) != null));
        WebView web = LoginTest.loginPage(activity);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://login.example/oAuthMobileLoginPages/pair?"));
        // Hands the page's WebViewClient a redirect URL that carries an access token, as the login
        // host would; handling it should close the page and store a session.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://login.example/done?access_token=PT-7f3a9c21");
        assertTrue(Host.settleUntil(() -> !web.isShown()));
        assertTrue(com.dorvovex.tv.core.ServiceLocator.authManager.getSession() != null);
    }

    @Test
    public void ratingNoSendsFeedbackWithTheAccountDetails() {
        MainActivity activity = settings();
        assertTrue(Host.tapText(activity, "Do you like the app?"));
        // Answering "No" to the rating question leads to the feedback offer.
        assertTrue(Host.tap(activity, R.id.no_button));
        assertTrue(Host.tapText(activity, "Send feedback"));
        assertTrue(Host.settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The app starts a chooser, and the mail intent itself sits in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@portal.example", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message, so a missing account field shows the whole
        // text.
        assertTrue(body, body.contains("ServiceIdentifier: SRV-100234") && body.contains("BasePackage: basic") && body.contains("STBDeviceCount: 1"));
    }
}
