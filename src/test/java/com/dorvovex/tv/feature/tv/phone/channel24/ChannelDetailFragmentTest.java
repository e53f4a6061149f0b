package com.dorvovex.tv.feature.tv.phone.channel24;

import android.widget.TextView;

import com.dorvovex.tv.detail.DetailFragment;
import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChannelDetailFragmentTest extends AppTest {

    /** A channel's day, opened from its logo in the guide: yesterday's broadcasts play as replays, and a row opens its broadcast's page. */
    @Test
    public void yesterdaysBroadcastPlaysAsReplayAndItsRowOpensItsPage() {
        MainActivity main = Playing.guide();
        Playing.tapBeside(main, "Alpen TV", R.id.image_channel);
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Der lange Sommer")));
        assertTrue(Host.tapText(main, "Yesterday"));
        assertTrue(Host.settleUntil(() -> Host.rowWith(main, "Der lange Sommer").findViewById(R.id.button_play).isShown()));

        Host.rowWith(main, "Der lange Sommer").findViewById(R.id.button_play).performClick();
        assertTrue(Playing.playing(main) instanceof PlayerFragment);
        main.onBackPressed();
        assertTrue(Host.settleUntil(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof ChannelDetailFragment));

        Host.rowWith(main, "Der lange Sommer").performClick();
        assertTrue(Host.settleUntil(() -> main.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment));
        assertEquals("Der lange Sommer", ((TextView) main.findViewById(R.id.text_title)).getText().toString());
    }

    /** A day picked just before the app is left (the phone locked while the day loads): back in the app, its broadcasts show. */
    @Test
    public void dayPickedJustBeforeLeavingTheAppShowsOnComingBack() {
        MainActivity main = Playing.guide();
        Playing.tapBeside(main, "Alpen TV", R.id.image_channel);
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Der lange Sommer")));

        Host.rowWith(main, "Yesterday").performClick();
        Host.leaveAndComeBack(main);
        Host.settle();
        assertTrue(Host.settleUntil(() -> Host.rowWith(main, "Der lange Sommer") != null));
    }
}
