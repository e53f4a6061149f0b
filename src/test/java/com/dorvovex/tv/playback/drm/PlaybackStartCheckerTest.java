/*
 * Checks what happens before playback begins: an offer to resume from a bookmark, a block on live
 * TV over roaming mobile data with a warning for replays, and a refusal when a second display is
 * attached. Each test drives the app with Host taps and waits with Host.settleUntil for a dialog
 * text. It then reads the player, if there is one, through Playing.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackStartCheckerTest extends AppTest {

    @Test
    public void bookmarkedFilmOffersToContinueWhereItWasLeft() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        assertTrue(Host.tapDescription(main, "Bergfieber"));
        assertTrue(Host.tap(main, R.id.button_play));
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Watch from the beginning")));

        Host.tap(main, R.id.text_continue);
        long position = Playing.playing(main).getPlayer().getPosition();
        // The bookmark stands at 42 min 10 s, which is 2 530 000 ms. Continuing must start at or
        // past that point, since playback may already have moved on.
        assertTrue(position >= Duration.ofMinutes(42).plusSeconds(10).toMillis());
    }

    @Test
    public void abroadOnMobileDataLiveIsBlockedAndAReplayPlaysOnceTheUserContinues() {
        MainActivity main = Playing.guide();
        // A connected mobile network, marked available and connected by the two trues, gets
        // roaming set right after and becomes the active network.
        NetworkInfo roaming = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);
        roaming.setRoaming(true);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(roaming);

        Playing.playInGuide(main, "Alpen TV");
        // Live is refused with the geo-blocking message. After OK there must be no player, or one
        // for which ra() is false.
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(main.getString(R.string.geo_blocking_message))));
        assertTrue(Host.tapText(main, "OK"));
        assertFalse(Playing.player(main) != null && Playing.player(main).ra());

        // A replay of the same channel shows the roaming message instead and waits. Nothing may
        // play until "Continue" is tapped.
        Playing.yesterday(main);
        Playing.playInGuide(main, "Alpen TV");
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(main.getString(R.string.roaming_message))));
        assertFalse(Playing.player(main) != null && Playing.player(main).ra());
        assertTrue(Host.tapText(main, "Continue"));
        Playing.playing(main);
    }

    @Test
    public void aSecondDisplayClosesTheFilmAndKeepsItFromStarting() {
        MainActivity main = Playing.rentedFilm();
        assertTrue(Host.tap(main, R.id.button_play));
        Playing.playing(main);
        String refused = main.getString(R.string.mirroring_streaming_not_allowed_alert_message);

        // Adding a display with qualifiers w640dp-h360dp while the film plays must stop it and
        // show the mirroring refusal. The second tap on play checks that the refusal also holds
        // before playback starts.
        ShadowDisplayManager.addDisplay("w640dp-h360dp");
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(refused)));
        assertFalse(Playing.player(main).ra());
        assertTrue(Host.tapText(main, "OK"));

        assertTrue(Host.tap(main, R.id.button_play));
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(refused)));
        assertFalse(Playing.player(main) != null && Playing.player(main).ra());
    }
}
