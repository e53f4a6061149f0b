/*
 * Opens the sport web page from the More menu and stands in for the page's script by calling the
 * JavaScript interface that the app registers on its WebView. Three kinds of message are posted in
 * turn. A plain cookie request is answered by JavaScript run on the page, a link message starts a
 * browser intent, and a movie message opens the film's detail screen.
 */
package com.dorvovex.tv.sport;

import android.content.Intent;
import android.webkit.WebView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.webutils.JsBridge;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SportFragmentTest extends AppTest {

    @Test
    public void sportPageTalksToTheAppThroughItsBridge() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "Sport"));
        WebView page = activity.findViewById(R.id.web_view);
        // The section shown by the shared web page is chosen by the rootToGo query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("rootToGo=sport"));
        // What the page's script posts: its session cookies wanted, an outside link, a film to open.
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("DorvovexTeleclubMessage");

        // This message is a bare string, not JSON; settling lets the app's answer reach the page
        // as evaluated JavaScript.
        bridge.postMessage("setCookies");
        Host.settle();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:(function(){ window.setCookies('"));

        bridge.postMessage("{\"assetType\":\"link\",\"identifier\":\"https://www.portal.example/help\",\"sectionType\":\"none\"}");
        // No settle comes before this check, because the link message must already have started
        // the browser intent.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.portal.example/help", browser.getDataString());

        bridge.postMessage("{\"assetType\":\"movie\",\"identifier\":\"vod-3\",\"sectionType\":\"vod\"}");
        // The detail loads asynchronously; its description text shows that the right film opened.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Ein Uhrmacher baut die Uhr seines Lebens.")));
    }
}
