/*
 * Opens a rented film's detail, taps its trailer button and checks that a TrailerPlayerFragment
 * plays a stream two minutes long. The main looper is then run through those two minutes, after
 * which ra() must return false.
 */
package com.dorvovex.tv.ui.player.trailer;

import android.os.Looper;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.widget.vodButton.VodButtonLayout;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrailerPlayerFragmentTest extends AppTest {

    @Test
    public void trailerButtonPlaysTheTrailerUntilItEnds() {
        MainActivity main = Playing.rentedFilm();
        ((VodButtonLayout) main.findViewById(R.id.container_vod_buttons)).getButtonTrailer().performClick();
        Host.settle();

        BasePlayerFragment player = Playing.playing(main);
        assertTrue(player instanceof TrailerPlayerFragment);
        assertEquals(Duration.ofMinutes(2).toMillis(), player.getPlayer().getDuration());

        // idleFor runs every main-looper task due within two minutes of simulated time, which
        // covers the whole trailer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Host.settle();
        assertFalse(player.ra());
    }
}
