/*
 * Checks the replay activation dialog opened from Settings. A channel without replay is selected
 * and saved, and must then appear below the "Channels with replay" header. openReplay opens the
 * dialog and waits until the given channel sits on the expected side of that header.
 */
package com.dorvovex.tv.replay.activation;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class ReplayActivationFragmentTest extends AppTest {

    /** The texts of the replay activation dialog, once its channels are there. */
    private static List<String> openReplay(MainActivity activity, String channel, boolean activated) {
        assertTrue(Host.tapText(activity, "Replay"));
        assertTrue(Host.settleUntil(() -> {
            List<String> texts = replay(activity);
            // The > is evaluated before ==, so the condition holds when "channel after the header"
            // matches activated. For example, header at 3 and channel at 5 gives true, which
            // satisfies activated == true.
            return texts.contains(channel) && activated == texts.indexOf(channel) > texts.indexOf("Channels with replay");
        }));
        return replay(activity);
    }

    private static List<String> replay(MainActivity activity) {
        List<String> texts = Host.texts(activity);
        // Only texts from the last "Replay" onward are kept, which cuts off the tapped settings
        // entry and everything before the dialog. With no "Replay" at all, lastIndexOf gives -1
        // and subList throws.
        return texts.subList(texts.lastIndexOf("Replay"), texts.size());
    }

    @Test
    public void activatedChannelMovesToTheReplaySection() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "More");
        Host.tapText(activity, "Settings");
        List<String> before = openReplay(activity, "Sport Arena", false);
        assertTrue(before.contains("Replay lets you watch programmes of the last 7 days."));
        // "Metro News" already has replay, so it must sit below the header.
        assertTrue(before.indexOf("Metro News") > before.indexOf("Channels with replay"));

        assertTrue(Host.tapText(activity, "Sport Arena"));
        assertTrue(Host.tap(activity, R.id.save_button));
        // Saving must close the dialog, seen by the header disappearing, before the dialog is
        // reopened to check the move.
        assertTrue(Host.settleUntil(() -> !Host.texts(activity).contains("Channels with replay")));
        openReplay(activity, "Sport Arena", true);
    }
}
