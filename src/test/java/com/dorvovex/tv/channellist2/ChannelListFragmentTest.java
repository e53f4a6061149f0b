package com.dorvovex.tv.channellist2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelListFragmentTest extends AppTest {

    private static String text(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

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

        list.getChildAt(3).performClick();

        assertTrue(Host.settleUntil(() -> playing(list, 3)));
        assertFalse(playing(list, 0));
    }

    /** A row draws its broadcast's time and title: the text's area holds more than one colour. */
    @Test
    public void rowsDrawTheirBroadcast() {
        MainActivity activity = Host.signedIn();
        View text = remoteChannels(activity).getChildAt(1).findViewById(R.id.text_broadcast);
        assertTrue(((TextView) text).getText().toString().contains(" - "));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
        Host.settle();
        View screen = activity.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));

        int[] at = new int[2];
        text.getLocationInWindow(at);
        Set<Integer> colours = new HashSet<>();
        for (int x = at[0]; x < at[0] + text.getWidth(); x++) for (int y = at[1]; y < at[1] + text.getHeight(); y++) colours.add(drawn.getPixel(x, y));
        assertTrue(colours.size() > 1);
    }

    /** The Radio tab lists the backend's radio channels; a tapped one plays on the box and is marked now playing. */
    @Test
    public void radioTabPlaysTheTappedStation() {
        MainActivity activity = Host.signedIn();
        ViewGroup list = remoteChannels(activity);

        assertTrue(Host.tap(activity, R.id.tab_radio));
        assertTrue(Host.settleUntil(() -> list.getChildCount() == 2 && text(list, 1, R.id.text_channel_name).equals("Radio Klassik")));
        assertEquals("Radio Pop", text(list, 0, R.id.text_channel_name));
        list.getChildAt(1).performClick();

        assertTrue(Host.settleUntil(() -> list.getChildAt(1).isSelected()
                && text(list, 1, R.id.text_broadcast).equals(activity.getString(R.string.now_playing) + "\nRadio Klassik")));
    }
}
