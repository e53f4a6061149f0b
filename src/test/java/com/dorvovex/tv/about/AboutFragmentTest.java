/*
 * Robolectric tests that reach the About screen through the signed-in app's menus and check the
 * account data and the legal pages shown there.
 */
package com.dorvovex.tv.about;

import android.webkit.WebView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutFragmentTest extends AppTest {

    /**
     * Only the About tap is asserted, so a missing earlier label shows up as a failure there. The
     * helper then waits for the fixture's identifier text, so later checks run on the loaded
     * screen.
     */
    private static MainActivity about() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        Host.tapText(activity, "My account");
        assertTrue(Host.tapText(activity, "About"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("SRV-100234")));
        return activity;
    }

    @Test
    public void showsAccountAndDrmState() {
        MainActivity activity = about();
        // Each check waits through Host.settleUntil instead of reading once, so values that load
        // asynchronously can still arrive.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Standard")));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Inactive, can be added")));
    }

    @Test
    public void opensTheLegalPages() {
        MainActivity activity = about();
        assertTrue(Host.tapText(activity, "Third-party software"));
        WebView licences = activity.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last loaded URL instead of rendering, so the
        // assertion compares addresses.
        assertEquals("file:///android_asset/acknowledgements.txt", shadowOf(licences).getLastLoadedUrl());
        // Going back before each new page returns to the About list, so the next text tap can find
        // its label.
        assertTrue(Host.tap(activity, R.id.text_back));

        assertTrue(Host.tapText(activity, "Imprint"));
        // The imprint is a native view, so its text is read directly rather than through the
        // WebView shadow.
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.legal_notice_address)).getText().toString().contains("Postal address"));
        assertTrue(Host.tap(activity, R.id.text_back));

        assertTrue(Host.tapText(activity, "Terms and conditions"));
        WebView terms = activity.findViewById(R.id.web_view);
        // The terms come from the English folder of the localized assets, which matches the
        // language the app runs in here.
        assertEquals("file:///android_asset/localized/en/terms.html", shadowOf(terms).getLastLoadedUrl());
    }
}
