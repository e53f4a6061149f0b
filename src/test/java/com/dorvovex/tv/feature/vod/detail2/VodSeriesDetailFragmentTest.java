/*
 * Checks the series page of the video catalogue. Season tabs switch the listed episodes, and an
 * episode's page links back to its season. A series with no seasons still shows its page, and a
 * series the catalogue does not know shows just its title. Most tests reach the page through
 * search: seriesPage signs in, searches for Hof and opens Der Hof, waiting until the first episode
 * of the first season appears.
 */
package com.dorvovex.tv.feature.vod.detail2;


import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.vod.detail.VodDetailFragment;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VodSeriesDetailFragmentTest extends AppTest {

    private static MainActivity seriesPage() {
        MainActivity activity = Host.signedIn();
        Host.search(activity, "Hof");
        // These waits are not asserted here; the tests assert what they need afterwards.
        Host.settleUntil(() -> Host.texts(activity).contains("Der Hof"));
        Host.tapText(activity, "Der Hof");
        Host.settleUntil(() -> Host.texts(activity).contains("E1: Ankunft"));
        return activity;
    }

    @Test
    public void seriesPageShowsTheEpisodesOfTheChosenSeason() {
        MainActivity activity = seriesPage();
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("E1: Ankunft")));

        assertTrue(Host.tapText(activity, "Season 2"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("E1: Neubeginn")));
        // The first season's episode is gone, so the list is replaced rather than extended.
        assertFalse(Host.texts(activity).contains("E1: Ankunft"));
    }

    @Test
    public void episodeOpensItsPageWhoseSeasonLinkLeadsBackToTheSeason() {
        MainActivity activity = seriesPage();
        Host.tapText(activity, "Season 2");
        Host.settleUntil(() -> Host.texts(activity).contains("E2: Das Fest"));
        assertTrue(Host.tapText(activity, "E2: Das Fest"));
        // This is checked right after the tap, with no wait.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof VodDetailFragment);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Season 2 | Episode 2: Das Fest")));

        // The season info row on the episode page leads back to the series page, which now lists
        // the third episode of Season 2.
        assertTrue(Host.tap(activity, R.id.container_season_info));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof VodSeriesDetailFragment);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("E3: Abschied")));
    }

    /** A series announced before its first season: its page replaces the placeholder with its info row, and no season tab. */
    @Test
    public void seriesWithoutSeasonsShowsItsPage() {
        MainActivity activity = Host.signedIn();
        Host.search(activity, "Werft");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Die Werft")));
        assertTrue(Host.tapText(activity, "Die Werft"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Show more")));
        // No text starts with Season, so no season tab is shown.
        assertFalse(Host.texts(activity).stream().anyMatch(text -> text.startsWith("Season ")));
    }

    /** Only a deep link names a series the catalogue may not know; the page then shows its title and no details. */
    @Test
    public void unknownSeriesShowsItsTitleWithoutDetails() {
        MainActivity activity = Host.signedIn();
        Broadcast link = new Broadcast();
        link.setId("vser-unknown");
        link.setTitle("Verschollen");
        // Opens the page directly through the content router, as a deep link would, with a
        // Broadcast that holds only an id and a title; the 0 is passed as given.
        activity.getContentRouter().showVodSeries(link, 0);

        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Verschollen")));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("No information available")));
    }
}
