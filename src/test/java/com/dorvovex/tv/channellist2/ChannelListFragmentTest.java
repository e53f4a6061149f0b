package com.dorvovex.tv.channellist2;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChannelListFragmentTest extends AppTest {

    private static boolean playing(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE;
    }

    /** The remote's channel list marks what the TV box plays; a tapped row switches the box, and the mark follows. */
    @Test
    public void tappedChannelPlaysOnTheBox() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Remote"));
        ViewGroup list = activity.findViewById(R.id.channel_list);
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 6 && playing(list, 0)));

        list.getChildAt(3).performClick();

        assertTrue(Host.settleUntil(() -> playing(list, 3)));
        assertFalse(playing(list, 0));
    }
}
