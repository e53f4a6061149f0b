/*
 * Holds the tablet container of the remote screen and adds the channel list, home remote and
 * remote control fragments into three containers inside it, once per instance.
 */
package com.dorvovex.tv.remote.views;

import android.support.v4.app.H;
import android.support.v4.app.t;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovex.tv.remote2.RemoteControlFragment;
import com.dorvovex.tv.remote.home.RemoteHomeFragment;
import com.dorvovex.tv.channellist2.ChannelListFragment;
import com.dorvovex.tv2.R;

public class TabletContainerViews {
    /**
     * Set after the first transaction so that later addFragments calls return early. It lives only
     * in this object, so a new instance adds the fragments again.
     */
    private boolean fragmentsAdded;
    private LinearLayout container;

    public TabletContainerViews(View rootView) {
        container = (LinearLayout) rootView.findViewById(R.id.container_remote_fragments_tablet);
    }

    public LinearLayout getContainer() {
        return container;
    }

    // Adds the three remote fragments to their containers, only the first time
    public void addFragments(t fragmentManager) {
        if (fragmentsAdded) {
            return;
        }
        H transaction = fragmentManager.a();
        Log.v("test", "container fragment");
        transaction.a(R.id.container_1, new ChannelListFragment());
        transaction.a(R.id.container_2, new RemoteHomeFragment());
        // Uses the newInstance factory for the remote control fragment, while the other two use
        // plain constructors.
        transaction.a(R.id.container_3, RemoteControlFragment.newInstance());
        transaction.a();
        fragmentsAdded = true;
    }
}
