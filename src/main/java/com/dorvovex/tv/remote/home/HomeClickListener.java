/*
 * Handles a click on the TV guide button, which bindKeys gives this listener, by asking the
 * fragment's presenter to send the current channel.
 */
package com.dorvovex.tv.remote.home;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final RemoteHomeFragment fragment;

    HomeClickListener(RemoteHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.sendCurrentChannel();
    }
}
