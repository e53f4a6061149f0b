/*
 * Launches StartActivity, finds the window that holds the tutorial pager, and checks that the
 * tutorial can be closed only by swiping past its last page. A full Back press must leave it open.
 * Three drags reach the fourth page, and only one more drag removes the fragment tagged "tutorial"
 * and shows the welcome screen.
 */
package com.dorvovex.tv.tutorial;

import android.view.KeyEvent;
import android.view.View;

import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class TutorialFragmentTest extends AppTest {

    @Test
    public void tutorialClosesOnlyBySwipingPastTheLastPage() {
        StartActivity activity = Host.launch(StartActivity.class, null);
        View tutorial = null;
        // The tutorial is searched for in every window of the activity; if several hold a pager,
        // the last one found is used.
        for (View window : Host.windows(activity)) if (window.findViewById(R.id.pager) != null) tutorial = window;
        View pager = tutorial.findViewById(R.id.pager);

        // A complete Back press, down then up, after which the fragment must still be present.
        tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Each drag moves 70% of the width to the left, which is enough to settle on the next
        // page; three drags from page 0 leave scrollX at 3 × width, for example 3240 for a 1080 px
        // pager.
        for (int page = 1; page < 4; page++) Host.drag(pager, -0.7f * pager.getWidth(), 0, 0);
        assertEquals(3 * pager.getWidth(), pager.getScrollX());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("tutorial"));

        // A drag from the last page has no page to reach, and it closes the tutorial.
        Host.drag(pager, -0.7f * pager.getWidth(), 0, 0);
        assertNull(activity.getFragmentManager().findFragmentByTag("tutorial"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_welcome_screen).getVisibility());
    }
}
