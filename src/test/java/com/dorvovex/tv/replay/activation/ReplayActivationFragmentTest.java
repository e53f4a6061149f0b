package com.dorvovex.tv.replay.activation;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class ReplayActivationFragmentTest extends AppTest {

    private static List<String> openReplay(MainActivity activity) {
        assertTrue(Host.tapText(activity, "Replay"));
        List<String> texts = Host.texts(activity);
        return texts.subList(texts.lastIndexOf("Replay"), texts.size());
    }

    @Test
    public void activatedChannelMovesToTheReplaySection() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        Host.tapText(activity, "Settings");
        List<String> before = openReplay(activity);
        assertTrue(before.contains("Replay lets you watch programmes of the last 7 days."));
        assertTrue(before.indexOf("Sport Arena") < before.indexOf("Channels with replay"));

        assertTrue(Host.tapText(activity, "Sport Arena"));
        assertTrue(Host.tap(activity, R.id.save_button));
        List<String> after = openReplay(activity);
        assertTrue(after.indexOf("Sport Arena") > after.indexOf("Channels with replay"));
    }
}
