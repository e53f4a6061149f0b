/*
 * Confirms that with the network off the TV guide still shows programmes stored while online, next
 * to the no-connection notice. Waiting for "Now on TV" lets the home page load, and the app store
 * data, before going offline.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.feature.main.MainActivity;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class ChannelsDataLoaderTest extends AppTest {

    @Test
    public void guideIsReadFromTheCacheOffline() throws IllegalAccessException {
        MainActivity main = Host.signedIn();
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Now on TV")));
        Host.setOnline(main, false);
        Host.tapText(main, "TV guide");

        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("No internet connection")));
        // The guide's rows show the programmes (start time, title) the app stored while online.
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(text -> text.matches("(?s)\\d\\d:\\d\\d\\s+\\S.*"))));
    }
}
