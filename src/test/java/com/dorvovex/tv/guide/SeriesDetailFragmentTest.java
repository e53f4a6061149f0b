/*
 * Tests the guide series page for Kommissar Berger. series opens it from a search hit through the
 * more-episodes link and waits for episode rows. subtitles reads each visible row's date and
 * channel line, which the tests use as row keys and to order and compare episodes. The tests cover
 * the replay list, sharing, the Coming soon and Season 3 tabs, and playing a replay through to the
 * next episode.
 */
package com.dorvovex.tv.guide;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.detail.DetailFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SeriesDetailFragmentTest extends AppTest {

    /** The series page of Kommissar Berger, opened through the "more episodes" link of an episode found by the search. */
    private static MainActivity series() {
        MainActivity activity = Host.signedIn();
        Host.search(activity, "kommissar");
        // The results must show their section headers along with the series before the hit is
        // tapped.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("TV", "Series", "Recordings", "Kommissar Berger"))));
        assertTrue(Host.tapText(activity, "Kommissar Berger"));
        assertTrue(Host.tap(activity, R.id.container_more_episodes));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SeriesDetailFragment);
        assertTrue(Host.settleUntil(() -> !subtitles(activity).isEmpty()));
        return activity;
    }

    /** The date and channel lines of the episode rows shown. */
    private static List<String> subtitles(MainActivity activity) {
        List<String> lines = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.recycler_view_content);
        // The null check covers a list that does not exist yet, and rows without a shown subtitle
        // are skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View line = list.getChildAt(i).findViewById(R.id.text_subtitle);
            if (line instanceof TextView && line.isShown()) lines.add(((TextView) line).getText().toString());
        }
        return lines;
    }

    /** The replay episodes come first, newest first; the series can be shared, and an episode opens its own page. */
    @Test
    public void seriesShowsItsReplaysAndIsShared() {
        MainActivity activity = series();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Kommissar Berger", "Kommissar Berger ermittelt am Thunersee.", "Replay", "Coming soon", "Season 3"))));
        String latest = subtitles(activity).get(0);
        // Newest first: the top row is a replay from today or yesterday at one of three times on
        // Alpen TV, and the two spaces around the bar are part of the format.
        assertTrue(latest, latest.matches("(Today|Yesterday) (11|17|22):30  \\|  Alpen TV"));

        ViewGroup share = activity.findViewById(R.id.button_share_container);
        // The share button is the last child of the share container; its chooser wraps a send
        // intent whose text ends with the series link for 3301.
        share.getChildAt(share.getChildCount() - 1).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/details/global/series/3301"));

        Host.rowWith(activity, latest).performClick();
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(text -> text.startsWith("Season 3 | Episode "))));
    }

    /** The first tap on a tab switches the list: the coming episodes only, then the whole season. */
    @Test
    public void tabsShowTheComingEpisodesThenTheSeason() {
        MainActivity activity = series();
        List<String> replays = subtitles(activity);
        assertTrue(Host.tapText(activity, "Coming soon"));
        // Coming soon must show rows with none of the replay subtitles, and the season tab then
        // shows both sets together.
        assertTrue(Host.settleUntil(() -> !subtitles(activity).isEmpty() && Collections.disjoint(subtitles(activity), replays)));
        List<String> coming = subtitles(activity);
        assertTrue(Host.tapText(activity, "Season 3"));
        assertTrue(Host.settleUntil(() -> subtitles(activity).containsAll(replays) && subtitles(activity).containsAll(coming)));
    }

    /** An episode's picture plays its replay; at its end the sheet offers the next episode, which then plays. */
    @Test
    public void replayedEpisodeEndsWithTheNextEpisode() {
        MainActivity activity = series();
        List<String> episodes = subtitles(activity);
        // Index 1 is the second-newest replay, so the episode after it is the top row at index 0.
        Host.rowWith(activity, episodes.get(1)).findViewById(R.id.image_cover).performClick();
        Playing.playing(activity);

        // Scrubbing to the end brings up the sheet that offers Next episode.
        Playing.scrub(activity, 1f);
        assertTrue(Host.tapText(activity, "Next episode"));
        // Keeps the part of the subtitle before the "  |" separator, so "Today 22:30  |  Alpen TV"
        // gives "Today 22:30", which the player's text must show followed by " - ".
        String next = episodes.get(0).substring(0, episodes.get(0).indexOf("  |"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(text -> text.contains(next + " - "))));
        // The next episode must also reach the player.
        Playing.playing(activity);
    }
}
