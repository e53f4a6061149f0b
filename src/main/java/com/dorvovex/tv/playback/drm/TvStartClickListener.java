/*
 * Click handler for a ChannelEntry that replaces the inherited click with an EPG lookup. It asks
 * for this channel's items between one and two milliseconds after the current time, then passes
 * the result and the clicked view to TvStartResultListener.
 */
package com.dorvovex.tv.playback.drm;

import android.view.View;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.app.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TvStartClickListener extends RecordingPlaybackHandler {

    public TvStartClickListener(MainActivity activity, ChannelEntry asset, boolean offer) {
        super(activity, asset, offer);
    }


    @Override
    public void onClick(View v) {


        List<Integer> channelIdList = new ArrayList<>();
        channelIdList.add(getAsset().getChannelId());
        long broadcastTime = DateUtils.currentTimeMillis();
        ServiceLocator.epgService.getItemsBetween(channelIdList, broadcastTime + 1, broadcastTime + 2)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new TvStartResultListener(this, v));

    }


}
