/*
 * Click handler for a ChannelEntry that replaces the inherited click with a request to the EPG
 * service. It asks for this channel's items between the entry's end time and one millisecond
 * later, then hands the result, that time and the clicked view to CatchupAssetHolder.
 */
package com.dorvovex.tv.playback.drm;

import android.view.View;

import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CatchupStartClickListener extends RecordingPlaybackHandler {

    public CatchupStartClickListener(MainActivity activity, ChannelEntry asset, boolean offer) {
        super(activity, asset, offer);
    }


    @Override
    public void onClick(View v) {


        List<Integer> channelIdList = new ArrayList<>();
        channelIdList.add(getAsset().getChannelId());
        long broadcastTime = getAsset().getEndMillis();
        ServiceLocator.epgService.getItemsBetween(channelIdList, broadcastTime, broadcastTime + 1)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new CatchupAssetHolder(this, broadcastTime, v));

    }


}
