/*
 * Checks the broadcast detail page, reached two ways: by tapping a card under "Now on TV" on the
 * home screen, and through a tvguide deep link that StartActivity forwards to MainActivity. The
 * first test plays the broadcast and compares the player's asset title with the card. The second
 * checks how the page header names the day of a broadcast that starts late in the UTC day.
 */
package com.dorvovex.tv.detail;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailFragmentTest extends AppTest {

    @Test
    public void nowOnTvCardOpensTheBroadcastPageWhosePlayButtonPlaysIt() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.settleUntil(() -> Host.texts(activity).contains("Now on TV"));
        List<String> home = Host.texts(activity);
        // The card title is taken as the second text after the "Now on TV" heading in Host.texts
        // order. It therefore depends on the row's layout order and is whichever broadcast the
        // backend currently lists.
        String title = home.get(home.indexOf("Now on TV") + 2);
        assertTrue(Host.tapText(activity, title));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment);
        assertTrue(Host.settleUntil(() -> title.contentEquals(((TextView) activity.findViewById(R.id.text_title)).getText())));
        // A current broadcast carries the live marker, which is what lets the play button start
        // it.
        assertTrue(activity.findViewById(R.id.text_live).isShown());

        assertTrue(Host.tap(activity, R.id.button_play));
        assertTrue(Host.settleUntil(() -> activity.getOrientationHelper().getFragment() instanceof PlayerFragment));
        Fragment player = activity.getOrientationHelper().getFragment();
        // The player receives the broadcast as a serialized ChannelEntry under the "asset"
        // argument, and its title must match the card.
        assertEquals(title, ((ChannelEntry) player.getArguments().getSerializable("asset")).getTitle());
    }

    /** The page of the sport news at 23:30 UTC, past midnight in Zurich, names its day as the app's zone counts days. */
    @Test
    public void broadcastPastMidnightNamesItsLocalDay() {
        Host.signedIn();
        // Whole days since the epoch are turned into minutes and 1410 minutes are added, giving
        // today's 23:30 UTC in milliseconds. For a clock at 10:00 UTC, the start is 23:30 UTC on
        // that same day.
        long start = (System.currentTimeMillis() / 86400000L * 1440 + 23 * 60 + 30) * 60000L;
        StartActivity link = Host.launch(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("tvguide://T=tvguide&I=p4-" + start / 60000L)));
        Host.settleUntil(() -> shadowOf(link).peekNextStartedActivity() != null);
        // Robolectric records the activity StartActivity starts rather than running it, so that
        // intent is launched here by hand.
        MainActivity activity = Host.launch(MainActivity.class, shadowOf(link).getNextStartedActivity());
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment));

        ZonedDateTime local = Instant.ofEpochMilli(start).atZone(ZoneId.of("Europe/Zurich"));
        // Zurich is one or two hours ahead of UTC, so 23:30 UTC falls at 00:30 or 01:30 on the
        // next local day. That is "Tomorrow", unless the test itself runs after local midnight,
        // when it is "Today".
        String day = local.toLocalDate().equals(LocalDate.now(local.getZone())) ? "Today" : "Tomorrow";
        String header = day + " " + local.format(DateTimeFormatter.ofPattern("HH:mm")) + " - ";
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(text -> text.contains(header))));
    }
}
