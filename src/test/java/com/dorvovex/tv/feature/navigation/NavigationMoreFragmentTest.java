/*
 * Tests edit mode of the More screen. Dragging a row reorders the bottom bar at once, saving keeps
 * that order for the next MainActivity launch, and cancelling and then discarding restores the old
 * order. editing and moveHomeBelowRecordings set up both tests, and bar reads a slot's label.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NavigationMoreFragmentTest extends AppTest {

    @Test
    public void reorderedBarIsSavedForTheNextStart() {
        MainActivity main = editing();
        moveHomeBelowRecordings(main);
        // With the default order Home, TV guide, Recordings, Search, More, moving Home down two
        // rows gives TV guide, Recordings, Home, so TV guide takes slot 1.
        assertEquals("TV guide", bar(main, R.id.navigation_item_1));
        // The list scrolled up, Sport (below the "Not in the navigation bar" header) dragged up past the header and More
        // takes Search's place in the bar.
        Host.drag(main.findViewById(R.id.recycler_view), 0, -400, 0);
        View sport = Host.rowWith(main, "Sport");
        // A drag of five row heights upward carries Sport past the header into the bar's part of
        // the list.
        Host.drag(sport, 0, -5 * sport.getHeight(), 800);
        // Sport lands in slot 4, the place Search held.
        assertEquals("Sport", bar(main, R.id.navigation_item_4));

        Host.tap(main, R.id.image_save);

        // A new launch must read the saved order: TV guide, Recordings, Home, Sport, More.
        MainActivity next = Host.launch(MainActivity.class, null);
        assertEquals("TV guide", bar(next, R.id.navigation_item_1));
        assertEquals("Home", bar(next, R.id.navigation_item_3));
        assertEquals("Sport", bar(next, R.id.navigation_item_4));
    }

    @Test
    public void cancelledReorderingCanBeDiscarded() {
        MainActivity main = editing();
        moveHomeBelowRecordings(main);

        Host.tap(main, R.id.image_cancel);
        // Cancel with unsaved changes asks whether to save them first.
        assertTrue(Host.settleUntil(() -> Host.texts(main).contains(main.getString(R.string.edit_mode_save_changes))));
        Host.tapText(main, main.getString(R.string.cancel));

        assertEquals("Home", bar(main, R.id.navigation_item_1));
        // The title's text going back to the More label shows edit mode has ended.
        assertEquals(main.getString(R.string.navigation_more), ((TextView) main.findViewById(R.id.text_view_edit_title)).getText().toString());
        // A new launch still has Home first, so nothing was saved.
        assertEquals("Home", bar(Host.launch(MainActivity.class, null), R.id.navigation_item_1));
    }

    /** The More screen of a signed-in user, in edit mode. */
    private static MainActivity editing() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "More");
        Host.tap(main, R.id.image_edit_button);
        return main;
    }

    /** A long press on the Home row, then a drag down by two rows. */
    private static void moveHomeBelowRecordings(MainActivity main) {
        View row = Host.rowWith(main, "Home");
        Host.drag(row, 0, 2 * row.getHeight(), 800);
    }

    private static String bar(MainActivity main, int slot) {
        return ((TextView) main.findViewById(slot)).getText().toString();
    }
}
