/*
 * Drives StartActivity through Robolectric with the shared Host helpers. It covers the first
 * launch with its tutorial, the splash quote, the terms and network gate on the login button,
 * activation-code login, the one-time remote message and the welcome info page. Most tests begin
 * with a fresh launch and no session; welcome closes the tutorial and waits for the welcome scroll
 * view, and activationLogin walks the login dialogs to the code field. The remote-message test
 * launches twice, so its second check depends on what the first launch stored.
 */
package com.dorvovex.tv.feature.startup;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    @Test
    public void newInstallShowsTutorialThenWelcome() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        // With no session, the first screen is the tutorial fragment, looked up by its tag.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("tutorial"));

        assertTrue(Host.tap(activity, R.id.image_close));

        assertEquals(View.VISIBLE, activity.welcomeViews.getScrollView().getVisibility());
        // Closing the tutorial stays in this activity, and no other activity is started before a
        // login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWithSessionOpensMainScreen() {
        assertNotNull(Host.signedIn().findViewById(R.id.navigation_container));
    }

    @Test
    public void splashShowsAQuoteWithItsDetail() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        // The quote and detail arrays are parallel: the shown quote's position in loadingQuote
        // picks its line in loadingQuoteDetails, so the quote at index 2 must show the detail at
        // index 2.
        List<String> quotes = Arrays.asList(activity.getResources().getStringArray(R.array.loadingQuote));
        int index = quotes.indexOf(((TextView) activity.findViewById(R.id.quote)).getText().toString());

        // indexOf gives -1 when the shown text matches no entry, and the detail lookup would then
        // throw.
        assertTrue(index >= 0);
        assertEquals(activity.getResources().getStringArray(R.array.loadingQuoteDetails)[index], ((TextView) activity.findViewById(R.id.detail)).getText().toString());
    }

    @Test
    public void loginNeedsTheTermsAndTheNetwork() throws Exception {
        StartActivity activity = welcome();
        View login = activity.findViewById(R.id.text_login);
        // Login starts disabled because the terms box is unticked.
        assertFalse(login.isEnabled());

        Host.tap(activity, R.id.text_accept_terms);
        // Opening the terms and declining shows the declined message and keeps the box unticked;
        // OK closes that message before the terms are opened again and accepted.
        Host.tap(activity, R.id.text_decline);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(activity.getString(R.string.terms_declined))));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox_terms_acceptance)).isChecked());
        Host.tapText(activity, "OK");
        Host.tap(activity, R.id.text_accept);
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_terms_acceptance)).isChecked());
        assertTrue(login.isEnabled());

        // Going offline disables login even with the terms accepted, and going online enables it
        // again, so both conditions are needed.
        Host.setOnline(activity, false);
        assertFalse(login.isEnabled());
        Host.setOnline(activity, true);
        assertTrue(login.isEnabled());
    }

    @Test
    public void activationCodeLoginOpensMainScreen() {
        StartActivity activity = welcome();
        ((CheckBox) activity.findViewById(R.id.checkbox_terms_acceptance)).setChecked(true);

        // The code 000000 fails: the failure message shows and no activity is started.
        activationLogin(activity, "000000");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains(activity.getString(R.string.login_failed_message))));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Host.tapText(activity, "OK");

        activationLogin(activity, "482913");
        // With 482913 the activity finishes after starting MainActivity, and terms acceptance is
        // then stored in AppPreferences.
        assertTrue(Host.settleUntil(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().isTermsAccepted());
    }

    @Test
    public void remoteMessageShowsOnceAndExpiredOnesNever() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Replay now keeps programmes for seven days.")));
        assertFalse(Host.texts(activity).contains("Maintenance"));

        assertTrue(Host.tapText(activity, "OK"));

        // A second launch must not repeat a message dismissed with OK; it waits for the welcome
        // screen and then settles once more, so a late message would have had time to appear.
        StartActivity again = Host.launch(StartActivity.class, null);
        Host.settleUntil(() -> again.welcomeViews.getScrollView().isShown());
        Host.settle();
        assertFalse(Host.texts(again).contains("Replay now keeps programmes for seven days."));
    }

    @Test
    public void welcomeInfoShowsTheAppDetails() {
        StartActivity activity = welcome();
        assertTrue(Host.settleUntil(() -> activity.findViewById(R.id.web_view) != null));
        // The info page is loaded as HTML with a base URL, and the shadow keeps the last data
        // passed to it.
        String html = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;

        assertTrue(html.contains(activity.getString(R.string.login_Details_Title1)));
        assertTrue(html.contains(activity.getString(R.string.login_Details_Text_Part5)));
        assertFalse(html.contains("{"));
    }

    /** A new install: the tutorial closed, the welcome screen shows. */
    private static StartActivity welcome() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        Host.tap(activity, R.id.image_close);
        Host.settleUntil(() -> activity.welcomeViews.getScrollView().isShown());
        return activity;
    }

    /**
     * Opens login and picks the service-account-id option, then types the code into whichever
     * window holds the input field, because the field may sit outside the activity's own view
     * tree; finally taps the button labelled with the login string.
     */
    private static void activationLogin(StartActivity activity, String code) {
        Host.tap(activity, R.id.text_login);
        Host.tap(activity, R.id.text_login_with_service_account_id);
        for (View window : Host.windows(activity)) {
            if (window.findViewById(R.id.input_text) != null) ((EditText) window.findViewById(R.id.input_text)).setText(code);
        }
        Host.tapText(activity, activity.getString(R.string.login));
    }
}
