package com.dorvovex.tv.detail;

import android.app.Fragment;
import android.widget.TextView;

import com.dorvovex.tv.endofstream.PlayerFragment;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.List;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DetailFragmentTest extends AppTest {

    @Test
    public void nowOnTvCardOpensTheBroadcastPageWhosePlayButtonPlaysIt() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        Host.settleUntil(() -> Host.texts(activity).contains("Now on TV"));
        List<String> home = Host.texts(activity);
        String title = home.get(home.indexOf("Now on TV") + 2);
        assertTrue(Host.tapText(activity, title));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof DetailFragment);
        assertTrue(Host.settleUntil(() -> title.contentEquals(((TextView) activity.findViewById(R.id.text_title)).getText())));
        assertTrue(activity.findViewById(R.id.text_live).isShown());

        assertTrue(Host.tap(activity, R.id.button_play));
        assertTrue(Host.settleUntil(() -> activity.getOrientationHelper().getFragment() instanceof PlayerFragment));
        Fragment player = activity.getOrientationHelper().getFragment();
        assertEquals(title, ((ChannelEntry) player.getArguments().getSerializable("asset")).getTitle());
    }
}
