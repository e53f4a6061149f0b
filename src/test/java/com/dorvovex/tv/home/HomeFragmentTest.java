/*
 * Checks the signed-in home page: which sections it shows and where, the Continue watching section
 * that a watched channel fills, and the film, series and sport panels whose cards open the
 * matching detail fragment. unfinished() picks a broadcast that will not count as watched, and
 * favouritesAt() derives which favourite channels the page should start with for a given UTC hour.
 * Most tests first close the welcome message with "OK" so that cards can be tapped.
 */
package com.dorvovex.tv.home;

import android.view.View;

import com.dorvovex.tv.broadcast.list.SportDetailFragment;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.vod.detail.VodDetailFragment;
import com.dorvovex.tv.feature.vod.detail2.VodSeriesDetailFragment;
import com.dorvovex.tv.guide.SeriesDetailFragment;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeStacksItsSectionsWithTheirItems() {
        MainActivity activity = Host.signedIn();

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Now on TV", "Live", "My recordings",
                "Sport today", "Tennis: Swiss Indoors", "Worlds", "Movies", "Kids"))));
        // The container's height is one screen, so the Now on TV row starting inside it means the
        // section is visible without scrolling.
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
        // Picked before playback starts, so the title to look for is known.
        ContentItem broadcast = unfinished();
        String title = broadcast.getTitle();
        Playing.playInGuide(main, CHANNELS.get(broadcast.getChannelId()));
        Playing.playing(main);
        // Closing the mini player ends the viewing.
        Playing.tapControl(main, R.id.button_close);
        try {
            // Shifts the app's clock three minutes ahead, past the two-minute mark, while waiting
            // for the stats reporter to hold an upcoming report; finally returns it to real time.
            DateUtils.setClockOffset(System.currentTimeMillis() + 180_000L);
            assertTrue(Host.settleUntil(() -> !ServiceLocator.statsReporter.getUpcoming().isEmpty()));
        } finally {
            DateUtils.setClockOffset(System.currentTimeMillis());
        }

        Host.tapText(main, "Home");
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains("Continue watching")));
        List<String> texts = Host.texts(main);
        // The title must appear between the Continue watching and My recordings headings, that is,
        // inside that section.
        assertTrue(texts.subList(texts.indexOf("Continue watching"), texts.indexOf("My recordings")).contains(title));
        long now = System.currentTimeMillis();
        // Also accepting the list of a minute earlier covers a UTC hour boundary crossed between
        // rendering and this check; the failure message prints every text shown.
        assertTrue(texts.toString(), favouritesAt(now).equals(texts.subList(0, favouritesAt(now).size()))
                || favouritesAt(now - 60_000).equals(texts.subList(0, favouritesAt(now - 60_000).size())));
    }

    /**
     * Channel ids mapped to names; Map.of is immutable and its keySet has no fixed order.
     */
    private static final Map<Integer, String> CHANNELS = Map.of(1, "Alpen TV", 2, "Metro News", 4, "Sport Arena", 6, "Doku Welt");

    /** A broadcast on air (from the app's guide cache) on a channel the account can watch that three minutes on is still short of 85 %: past the backend's 90 % it counts as watched. */
    private static ContentItem unfinished() {
        // 180_000 ms is three minutes, the same shift used in the test above.
        long now = System.currentTimeMillis(), soon = now + 180_000L;
        for (ContentItem p : ServiceLocator.epgService.getCachedItemsSince(new ArrayList<>(CHANNELS.keySet()), now)) {
            // Keeps a broadcast that has started and, three minutes on, has run less than 85 % of
            // its length; multiplying both sides avoids integer division. Example: a 60-minute
            // broadcast started 40 minutes ago gives 43 × 100 = 4300 < 60 × 85 = 5100, kept; one
            // started 50 minutes ago gives 5300, skipped.
            if (p.getStartMillis() <= now && (soon - p.getStartMillis()) * 100 < (p.getEndMillis() - p.getStartMillis()) * 85) return p;
        }
        throw new AssertionError("every broadcast on air is nearly over");
    }

    private static List<String> favouritesAt(long millis) {
        // Whole hours since the epoch, modulo 24, give the hour of day in UTC; for 09:30 UTC the
        // hour is 9, so the daytime pair applies.
        long hour = millis / 3600_000L % 24;
        // Hours 0 to 8 give the morning pair, 9 to 16 the daytime pair, and 17 to 23 the evening
        // three.
        return hour < 9 ? Arrays.asList("Metro News", "Alpen TV") : hour < 17 ? Arrays.asList("Kids Kanal", "Doku Welt")
                : Arrays.asList("Alpen TV", "Sport Arena", "Kino Plus");
    }

    /** A film of the Film highlights panel (a poster) opens its page. */
    @Test
    public void filmHighlightOpensTheFilm() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        // The panel is found by its heading before its poster is tapped by description.
        assertTrue(Host.settleUntil(() -> Host.rowWith(activity, "Film highlights") != null));
        assertTrue(Host.tapDescription(activity, "Gipfelsturm"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof VodDetailFragment));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Vier Freunde, ein Gipfel, kein Netz.")));
    }

    /** The Series panel holds the TV series, with no subscription warning, and the on-demand series; each card opens its series. */
    @Test
    public void seriesCardsOpenTheirSeries() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        // Scoping the tap to the Series row keeps a matching title in another section from being
        // hit.
        assertTrue(Host.tapTextInRow(activity, "Series", "Kommissar Berger"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof SeriesDetailFragment));

        activity.onBackPressed();
        assertTrue(Host.settleUntil(() -> Host.rowWith(activity, "Series") != null));
        // Only the Series row's texts are checked, so the warning may still appear elsewhere on
        // the page.
        assertFalse(Host.texts(Host.rowWith(activity, "Series")).contains("Not included in your subscription"));
        assertTrue(Host.tapDescription(activity, "Der Hof"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof VodSeriesDetailFragment));
    }

    @Test
    public void sportCardOpensTheEventsBroadcast() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        // The card in the Sport today panel (while the match is live, Now on TV shows it too).
        assertTrue(Host.tapTextInRow(activity, "Sport today", "Tennis: Swiss Indoors"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof SportDetailFragment));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Live aus der St. Jakobshalle.")));
    }
}
