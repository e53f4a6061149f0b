/*
 * Hands the signed-in main activity a menu item built from a key, as a deep link does, and checks
 * the web page it loads by its rootToGo parameter. The second test stands in for the page's
 * script. It posts season and series messages through the bridge registered on that WebView and
 * waits for the detail screen of each one to show known text.
 */
package com.dorvovex.tv.teleclub;

import android.webkit.WebView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.util.webutils.JsBridge;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeleclubFragmentTest extends AppTest {

    @Test
    public void deepLinkOpensTheTeleclubPage() {
        MainActivity activity = Host.signedIn();
        // What a "teleclub" deep link hands the main screen.
        activity.navigateTo(new MenuItemData("teleclub"));
        Host.settle();
        WebView page = activity.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("rootToGo=teleclub"));
    }

    @Test
    public void pageOpensTheSeasonOrSeriesItPosts() {
        MainActivity activity = Host.signedIn();
        activity.navigateTo(new MenuItemData("teleclub"));
        Host.settle();
        // The bridge is looked up under the same interface name that the sport page uses.
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("DorvovexTeleclubMessage");

        // The second season of a video series: its page opens at that season.
        bridge.postMessage("{\"assetType\":\"season\",\"identifier\":\"vser-hofS2\",\"sectionType\":\"svod\"}");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("E1: Neubeginn")));
        // Back leaves the season page; the series message follows without settling, so the wait
        // below covers both steps.
        activity.onBackPressed();
        // A TV series by its global series id.
        bridge.postMessage("{\"assetType\":\"series\",\"identifier\":\"3301\",\"sectionType\":\"global\"}");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Kommissar Berger ermittelt am Thunersee.")));
    }
}
