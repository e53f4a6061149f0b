/*
 * Opens recordings from the Recordings page by tapping the cover beside a title, then checks the
 * player type. For a series recording it also checks jumping back to the previous episode and
 * playing the next one automatically at the end.
 */
package com.dorvovex.tv.recording.player;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class RecordingPlayerFragmentTest extends AppTest {

    @Test
    public void recordingPlaysFromTheRecordings() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        Host.tapText(main, "Recordings");
        Playing.tapBeside(main, "Tagesjournal", R.id.image_cover);
        assertTrue(Playing.playing(main) instanceof RecordingPlayerFragment);
    }

    @Test
    public void turnedSidewaysTheSeriesRecordingJumpsToThePreviousEpisodeWhichEndsWithTheNext() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        Host.tapText(main, "Recordings");
        Playing.tapWhenShown(main, "Show more");
        Host.settleUntil(() -> Host.texts(main).contains("All recordings"));
        Playing.tapBeside(main, "Kommissar Berger", R.id.image_cover);
        Playing.playing(main);
        String episode = Host.texts(main).stream().filter(t -> t.startsWith("Season 3 | Episode ")).findFirst().get();
        // The episode number is the text between the "Season 3 | Episode " prefix and the first
        // colon, e.g. "Season 3 | Episode 12: …" gives 12.
        int number = Integer.parseInt(episode.substring("Season 3 | Episode ".length(), episode.indexOf(':')));

        Playing.sidewaysJumpBack(main);
        // (number + 38) % 40 + 1 is the previous episode in a cycle of 40: 12 gives 50 % 40 + 1 =
        // 11, while 1 wraps to 39 % 40 + 1 = 40.
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(t -> t.startsWith("Kommissar Berger   S3 | E" + ((number + 38) % 40 + 1) + ": "))));
        Playing.playing(main);

        // the earlier episode offers the next one, and at its end plays it
        assertTrue(Host.settleUntil(() -> main.findViewById(R.id.button_jump_next).getVisibility() == View.VISIBLE));
        // Scrubbing the earlier episode to its end (1f) must start the episode it was left from,
        // so the same number shows again.
        Playing.scrub(main, 1f);
        assertTrue(Host.settleUntil(() -> Host.texts(main).stream().anyMatch(t -> t.startsWith("Kommissar Berger   S3 | E" + number + ": "))));
        Playing.playing(main);
    }
}
