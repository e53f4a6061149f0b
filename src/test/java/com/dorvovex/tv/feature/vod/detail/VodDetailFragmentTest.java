/*
 * Exercises the film detail page. open reaches it through search and waits until the buttons row
 * has children, while playRental reaches it from My videos. Tests check which player fragment
 * MainActivity's orientation helper shows and its arguments, the intents started by share, shop
 * and IMDb, the download prompt, and the resume position. Some buttons are reached by their index
 * in the buttons row, so the order of that row matters.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.ui.player.trailer.TrailerPlayerFragment;
import com.dorvovex.tv.vodplayer.VodPlayerFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VodDetailFragmentTest extends AppTest {

    /** The detail page of a film found through the app's search. */
    static VodDetailFragment open(MainActivity activity, String query, String title) {
        // Taps the title once it appears in the results, then waits until the buttons container
        // exists and is filled, because the page adds its buttons after loading. The cast on
        // return throws if another fragment fills the container.
        Host.search(activity, query);
        Host.settleUntil(() -> Host.texts(activity).contains(title));
        Host.tapText(activity, title);
        Host.settleUntil(() -> activity.findViewById(R.id.container_vod_buttons) != null
                && ((ViewGroup) activity.findViewById(R.id.container_vod_buttons)).getChildCount() > 0);
        return (VodDetailFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void rentedFilmShowsItsRentalAndPlaysInThePlayer() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.tapText(activity, "More");
        Host.tapText(activity, "My videos");
        playRental(activity);
        // The player is read from the orientation helper, not the container, and its asset
        // argument must be the rented film vod-3.
        assertTrue(Host.settleUntil(() -> activity.getOrientationHelper().getFragment() instanceof VodPlayerFragment));
        Fragment player = activity.getOrientationHelper().getFragment();
        assertEquals("vod-3", ((Asset) player.getArguments().getSerializable("asset")).getId());
    }

    @Test
    public void bookmarkedFilmContinuesFromItsBookmark() {
        MainActivity activity = Host.signedIn();
        open(activity, "Bergf", "Bergfieber");
        Host.tap(activity, R.id.button_play);
        // With a bookmark, play first asks whether to start over or to continue.
        Host.settleUntil(() -> Host.texts(activity).contains("Watch from the beginning"));

        assertTrue(Host.tap(activity, R.id.text_continue));
        assertTrue(Host.settleUntil(() -> activity.getOrientationHelper().getFragment() instanceof VodPlayerFragment));
        Fragment player = activity.getOrientationHelper().getFragment();
        // The offset is the bookmark in milliseconds: 42 min 10 s is (2520 + 10) × 1000 =
        // 2,530,000.
        assertEquals((42 * 60 + 10) * 1000L, player.getArguments().getLong("offset"));
    }

    @Test
    public void trailerButtonPlaysTheTrailer() {
        MainActivity activity = Host.signedIn();
        VodDetailFragment page = open(activity, "Bergf", "Bergfieber");
        page.presenter4.views.getVodButtons().getButtonTrailer().performClick();

        assertTrue(Host.settleUntil(() -> activity.getOrientationHelper().getFragment() instanceof TrailerPlayerFragment));
        // One more settle after the trailer player shows gives a playback error time to appear
        // before the error text is checked.
        Host.settle();
        assertFalse(Host.texts(activity).contains("The stream could not be played."));
    }

    @Test
    public void shareButtonSharesTheFilmsLink() {
        MainActivity activity = Host.signedIn();
        VodDetailFragment page = open(activity, "Bergf", "Bergfieber");
        // The share button is the third child of the buttons row, and its chooser wraps the send
        // intent in EXTRA_INTENT.
        View share = page.presenter4.views.getVodButtons().getChildAt(2);
        share.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/details/vod/single/vod-1"));
    }

    @Test
    public void downloadButtonQueuesTheDownload() {
        // Robolectric's StatFs reports 1,000,000 blocks on the root path, with 500,000 free and
        // available, so storage queries find room for the download.
        ShadowStatFs.registerStats("/", 1000000, 500000, 500000);
        MainActivity activity = Host.signedIn();
        VodDetailFragment page = open(activity, "Bergf", "Bergfieber");
        // The first child of the buttons row starts the download flow, Download now confirms it,
        // and the info text then mentions the download.
        page.presenter4.views.getVodButtons().getChildAt(0).performClick();
        Host.settleUntil(() -> Host.texts(activity).contains("Download now"));
        Host.tapText(activity, "Download now");

        TextView info = activity.findViewById(R.id.text_info);
        assertTrue(Host.settleUntil(() -> info.getText().toString().contains("Download")));
    }

    @Test
    public void unpaidFilmHasNoPlayButtonAndItsPriceOnlyOpensTheShop() {
        MainActivity activity = Host.signedIn();
        open(activity, "Stadt", "Stadt der Lichter");
        // With nothing paid, the play button is not on screen.
        assertFalse(activity.findViewById(R.id.button_play).isShown());

        assertTrue(Host.tapText(activity, "Rent for CHF 4.90"));
        assertTrue(Host.tapText(activity, "Open portal"));
        // Open portal starts a VIEW intent for the vod-2 page, and the price button stays because
        // nothing was bought in the app.
        Intent shop = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString().contains("/details/vod/single/vod-2"));
        assertTrue(Host.texts(activity).contains("Rent for CHF 4.90"));
    }

    /** A free film, included in the base package every account holds, plays from its page. */
    @Test
    public void freeFilmPlaysFromItsPage() {
        MainActivity activity = Host.signedIn();
        open(activity, "Kleine", "Kleine Wolke - Der Film");
        assertTrue(Host.tap(activity, R.id.button_play));
        assertTrue(Playing.playing(activity) instanceof VodPlayerFragment);
    }

    /** The IMDb flag shows the film's rating and opens its IMDb page. */
    @Test
    public void imdbFlagOpensTheFilmsImdbPage() {
        MainActivity activity = Host.signedIn();
        open(activity, "Bergf", "Bergfieber");
        // The catalogue's score of 74 shows as the IMDb rating 7.4.
        assertTrue(Host.tapText(activity, "7.4"));

        // The IMDb page opens as a VIEW intent on the title's address.
        Intent imdb = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, imdb.getAction());
        assertEquals("https://www.imdb.com/title/tt0000001", imdb.getDataString());
    }

    /** Plays the rented film Der Uhrmacher from its page, opened from My videos. */
    private static void playRental(MainActivity activity) {
        assertTrue(Host.tapText(activity, "Der Uhrmacher"));
        // The rental line is matched by its prefix because the time left follows it.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.contains("Rented, time left:"))));
        assertTrue(Host.tap(activity, R.id.button_play));
    }

    /** A film left halfway keeps its place: played again, it offers to continue from there. */
    @Test
    public void filmLeftHalfwayOffersToContinueFromThere() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.tapText(activity, "More");
        Host.tapText(activity, "My videos");
        playRental(activity);
        // This call comes before the scrub so that a player is in place; its result is not used.
        Playing.playing(activity);
        // Scrubs to 0.5, then closes the full player and the mini player it leaves behind, so that
        // the page can play the film again.
        Playing.scrub(activity, 0.5f);
        Playing.tapControl(activity, R.id.button_close);
        activity.findViewById(R.id.mini_player_container).findViewById(R.id.close_button).performClick();

        playRental(activity);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Watch from the beginning")));
        assertTrue(Host.tap(activity, R.id.text_continue));
        long position = Playing.playing(activity).getPlayer().getPosition();
        // Continuing must land between 50 and 52 minutes, which is 3,000,000 to 3,120,000 ms; the
        // position is the failure message.
        assertTrue(String.valueOf(position), position > 50 * 60_000L && position < 52 * 60_000L);
    }
}
