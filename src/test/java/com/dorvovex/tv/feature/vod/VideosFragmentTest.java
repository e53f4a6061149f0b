package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.feature.main.MainActivity;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideosFragmentTest extends AppTest {

    @Test
    public void myVideosListsTheRentalUnderAllAndRentedOnly() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.tapText(activity, "More");
        assertTrue(Host.tapText(activity, "My videos"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Der Uhrmacher")));

        Host.tapText(activity, "Purchased");
        assertFalse(Host.texts(activity).contains("Der Uhrmacher"));
        Host.tapText(activity, "Rented");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Der Uhrmacher")));
    }
}
