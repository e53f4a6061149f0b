/*
 * On click, reads the welcome video id from string resources and asks the fragment's presenter to
 * look up that item.
 */
package com.dorvovex.tv.myaccount;

import android.view.View;

import com.dorvovex.tv2.R;

class WelcomeVideoClickListener implements View.OnClickListener {

    private final MyAccountFragment parent;

    WelcomeVideoClickListener(MyAccountFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        String welcomeVideoId = parent.getString(R.string.welcome_video_id);
        parent.presenter.loadWelcomeVideo(welcomeVideoId);
    }
}
