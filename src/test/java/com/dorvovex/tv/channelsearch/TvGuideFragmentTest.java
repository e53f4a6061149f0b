/*
 * Covers the TV guide in disaster mode, which Host.backendFails brings about. In that mode the
 * guide is a plain channel list without a timeline. One test filters that list through the search
 * field; the other plays a channel and zaps by swiping on the player.
 */
package com.dorvovex.tv.channelsearch;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv.player.live.TvLivePlayerFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TvGuideFragmentTest extends AppTest {

    /** When the backend fails the app is in disaster mode; its TV guide is then the plain channel list. */
    @Test
    public void disasterModeGuideListsAndFiltersChannels() {
        MainActivity activity = Host.signedIn();
        Host.backendFails(activity);

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Alpen TV", "Kino Plus", "Doku Welt"))));
        // The timeline view is absent altogether in this mode, not just hidden.
        assertNull(activity.findViewById(R.id.timeline));

        assertTrue(Host.tap(activity, R.id.image_filter_button));
        EditText search = activity.findViewById(R.id.search);
        search.setText("kino");
        // IME_ACTION_DONE applies the filter, as the keyboard's done key would.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The lowercase query "kino" drops Alpen TV and still keeps Kino Plus, so the filter does
        // not require matching case.
        assertTrue(Host.settleUntil(() -> !Host.texts(activity).contains("Alpen TV")));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Kino Plus")));
    }

    /** A channel of the disaster-mode guide plays live; swiping up on the picture zaps to the next channel. */
    @Test
    public void disasterModeChannelPlaysLiveAndZaps() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.backendFails(activity);
        // The server is set up again before the channel is tapped. The next assertion shows the
        // container still holds the disaster-mode guide.
        backend.BackendServer.setDown(false);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof TvGuideFragment);
        assertTrue(Host.tapText(activity, "Alpen TV"));

        // Alpen TV plays as asset "1". A negative swipe distance is an upward swipe, which must
        // move playback to asset "2".
        assertEquals("1", ((TvLivePlayerFragment) Playing.playing(activity)).getAssetId());
        Playing.swipe(activity, -200);
        assertTrue(Host.settleUntil(() -> "2".equals(((TvLivePlayerFragment) Playing.playing(activity)).getAssetId())));
    }
}
