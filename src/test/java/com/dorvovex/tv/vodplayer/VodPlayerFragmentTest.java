package com.dorvovex.tv.vodplayer;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VodPlayerFragmentTest extends AppTest {

    @Test
    public void rentedFilmPlaysFromItsDetailPage() {
        MainActivity main = Playing.rentedFilm();
        Host.tap(main, R.id.button_play);

        BasePlayerFragment player = Playing.playing(main);
        assertTrue(player instanceof VodPlayerFragment);
        assertEquals(Duration.ofMinutes(101).toMillis(), player.getPlayer().getDuration());
    }
}
