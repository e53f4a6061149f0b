/*
 * Tests the remote screen, which lists the channels the TV box can play and marks the box's
 * current channel with a visible progress bar. remoteChannels opens it through More and Remote,
 * then waits until all six rows exist and the first row carries the mark, so each test starts from
 * a known box state. text and playing read one row of the list by its child position.
 */
package com.dorvovex.tv.channellist2;

import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ChannelListFragmentTest extends AppTest {

    private static String text(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * A row counts as playing only when its progress bar is VISIBLE; INVISIBLE and GONE both count
     * as not playing.
     */
    private static boolean playing(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE;
    }

    private static ViewGroup remoteChannels(MainActivity activity) {
        assertTrue(Host.tapText(activity, "More"));
        assertTrue(Host.tapText(activity, "Remote"));
        ViewGroup list = activity.findViewById(R.id.channel_list);
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 6 && playing(list, 0)));
        return list;
    }

    /** The remote's channel list marks what the TV box plays; a tapped row switches the box, and the mark follows. */
    @Test
    public void tappedChannelPlaysOnTheBox() {
        MainActivity activity = Host.signedIn();
        ViewGroup list = remoteChannels(activity);

        // Clicking the row view calls its click listener directly, without a touch event.
        list.getChildAt(3).performClick();

        assertTrue(Host.settleUntil(() -> playing(list, 3)));
        // The mark moves rather than being added: once row 3 plays, row 0 no longer shows it.
        assertFalse(playing(list, 0));
    }

    /** A row draws its broadcast's time and title: the colours the code gives the text stand out from the list behind it. */
    @Test
    public void rowsDrawTheirBroadcast() {
        MainActivity activity = Host.signedIn();
        TextView text = remoteChannels(activity).getChildAt(1).findViewById(R.id.text_broadcast);
        Spanned drawn = (Spanned) text.getText();
        // Time and title are joined by " - ", so finding it shows both parts were drawn.
        assertTrue(drawn.toString().contains(" - "));
        View behind = text;
        while (!(behind.getBackground() instanceof ColorDrawable)) behind = (View) behind.getParent();
        ForegroundColorSpan[] colours = drawn.getSpans(0, drawn.length(), ForegroundColorSpan.class);
        // At least one span is required, so the loop below cannot pass with nothing to check.
        assertTrue(colours.length > 0);
        // Each span's colour must differ from that background, or the spanned text would be
        // invisible on it.
        for (ForegroundColorSpan colour : colours) assertNotEquals(((ColorDrawable) behind.getBackground()).getColor(), colour.getForegroundColor());
    }

    /** The Radio tab lists the backend's radio channels; a tapped one plays on the box and is marked now playing. */
    @Test
    public void radioTabPlaysTheTappedStation() {
        MainActivity activity = Host.signedIn();
        ViewGroup list = remoteChannels(activity);

        assertTrue(Host.tap(activity, R.id.tab_radio));
        // The radio tab reuses the same list with two rows. Waiting on the second row's name makes
        // sure the radio data is bound and the old channel rows are gone.
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 2 && text(list, 1, R.id.text_channel_name).equals("Radio Klassik")));
        assertEquals("Radio Pop", text(list, 0, R.id.text_channel_name));
        list.getChildAt(1).performClick();

        // The tapped station becomes the selected row, and its broadcast text turns into the
        // now_playing string, a line break and the station's own name.
        assertTrue(Host.settleUntil(() -> list.getChildAt(1).isSelected()
                && text(list, 1, R.id.text_broadcast).equals(activity.getString(R.string.now_playing) + "\nRadio Klassik")));
    }
}
