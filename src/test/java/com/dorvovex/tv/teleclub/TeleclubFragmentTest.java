package com.dorvovex.tv.teleclub;

import android.webkit.WebView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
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
}
