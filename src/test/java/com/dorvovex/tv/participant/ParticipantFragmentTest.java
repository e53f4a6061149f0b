/*
 * Opens a cast member from a rented film's page and checks that the portal page is loaded in a web
 * view and that reaching the portal's home page brings the film's page back.
 */
package com.dorvovex.tv.participant;

import android.webkit.WebView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParticipantFragmentTest extends AppTest {

    @Test
    public void castMemberOpensTheirPortalPageUntilItGoesHome() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        Host.tapText(activity, "My videos");
        assertTrue(Host.tapText(activity, "Der Uhrmacher"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Nina Graf")));
        assertTrue(Host.tapText(activity, "Nina Graf"));
        WebView page = activity.findViewById(R.id.web_view);
        // The path inside the query is URL-encoded, with %2F for a slash; only the text up to
        // "-id-" is compared, and a failure prints the loaded address.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("rootToGo=details%2Ftv%2Factor%2FNina-Graf-id-"));

        // The portal's home page ends the visit and the film's page is back.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, "https://portal.example/home", false);
        // The cast name shows again once the film's page returns.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Nina Graf")));
    }
}
