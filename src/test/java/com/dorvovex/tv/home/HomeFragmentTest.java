package com.dorvovex.tv.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.broadcast.list.SportDetailFragment;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeStacksItsSectionsWithTheirItems() {
        MainActivity activity = Host.signedIn();

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Now on TV", "Live", "My recordings",
                "Sport today", "Tennis: Swiss Indoors", "Worlds", "Movies", "Kids"))));
        View nowOnTv = Host.rowWith(activity, "Now on TV");
        int height = activity.findViewById(R.id.container).getHeight();
        assertTrue("the second section starts on the first screen", nowOnTv.getTop() > 0 && nowOnTv.getTop() < height);
    }

    /**
     * A channel watched for more than two minutes (in the mini player) comes back on the home page under "Continue watching";
     * the page starts with the favourite channels of the hour (the backend's windows are UTC hours).
     */
    @Test
    public void watchedChannelShowsUnderContinueWatchingBelowTheFavourites() {
        MainActivity main = Playing.guide();
        View alpen = ((ViewGroup) main.findViewById(R.id.recycler_view)).getChildAt(0);
        String title = ((TextView) alpen.findViewById(R.id.text_first_broadcast)).getText().toString().split("\n")[1];
        Playing.playInGuide(main, "Alpen TV");
        Playing.playing(main);
        Playing.tapControl(main, R.id.button_close);
        try {
            DateUtils.setClockOffset(System.currentTimeMillis() + 180_000L);
            assertTrue(Host.settleUntil(() -> !ServiceLocator.statsReporter.getUpcoming().isEmpty()));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }

        Host.tapText(main, "Home");
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Continue watching")));
        List<String> texts = Host.texts(main);
        assertTrue(texts.subList(texts.indexOf("Continue watching"), texts.indexOf("My recordings")).contains(title));
        long now = System.currentTimeMillis();
        assertTrue(texts.toString(), favouritesAt(now).equals(texts.subList(0, favouritesAt(now).size()))
                || favouritesAt(now - 60_000).equals(texts.subList(0, favouritesAt(now - 60_000).size())));
    }

    private static List<String> favouritesAt(long millis) {
        long hour = millis / 3600_000L % 24;
        return hour < 9 ? Arrays.asList("Metro News", "Alpen TV") : hour < 17 ? Arrays.asList("Kids Kanal", "Doku Welt")
                : Arrays.asList("Alpen TV", "Sport Arena", "Kino Plus");
    }

    @Test
    public void sportCardOpensTheEventsBroadcast() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(Host.settleUntil(() -> Host.tapText(activity, "Tennis: Swiss Indoors")));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof SportDetailFragment));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Live aus der St. Jakobshalle.")));
    }
}
