package com.dorvovex.tv.home;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.Arrays;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeStacksItsSectionsWithTheirItems() {
        MainActivity activity = Host.signedIn();

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Now on TV", "Live", "My recordings",
                "Sport today", "Tennis: Swiss Indoors", "Worlds", "Movies", "Kids"))));
        View nowOnTv = Host.rowWith(activity, "Now on TV");
        int height = activity.findViewById(R.id.container).getHeight();
        assertTrue("the second section starts on the first screen", nowOnTv.getTop() > 0 && nowOnTv.getTop() < height);
    }
}
