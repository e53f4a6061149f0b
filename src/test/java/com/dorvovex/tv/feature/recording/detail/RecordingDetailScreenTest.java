/*
 * Opens Kommissar Berger from the recordings tab and checks that its detail screen shows a Season
 * 3 episode heading and a text naming both the Alpen TV channel and the series recording.
 */
package com.dorvovex.tv.feature.recording.detail;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class RecordingDetailScreenTest extends AppTest {

    @Test
    public void recentEpisodeOpensItsDetailWithTheRecording() {
        MainActivity activity = Host.signedIn();
        // The tap's result isn't asserted, so the test goes on whether or not an OK is shown.
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "Recordings"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Show more")));
        assertTrue(Host.tapText(activity, "Kommissar Berger"));
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof RecordingDetailScreen));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.startsWith("Season 3 | Episode"))));
        List<String> texts = Host.texts(activity);
        // Both words must be in one text, and the full list is the failure message.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Alpen TV") && t.contains("Series recording")));
    }
}
