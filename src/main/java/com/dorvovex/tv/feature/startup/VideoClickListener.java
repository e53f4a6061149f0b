/*
 * On each click of the play-intro text, reads the welcome video channel id from resources and asks
 * the activity's presenter to load that channel's info.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;

import com.dorvovex.tv2.R;

class VideoClickListener implements View.OnClickListener {
    final StartActivity activity;
    VideoClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String channelId = activity.getString(R.string.welcome_video_id);
        activity.presenter.loadChannelInfo(channelId);
    }
}
