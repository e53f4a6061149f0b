/*
 * Supplies three pager pages, all created once in the constructor: the channel list, the remote
 * home screen and the remote control. a() reports the page count and c(position) returns the
 * stored fragment, so the same instances are handed out every time.
 */
package com.dorvovex.tv.remote;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.G;

import com.dorvovex.tv.channellist2.ChannelListFragment;
import com.dorvovex.tv.remote2.RemoteControlFragment;
import com.dorvovex.tv.remote.home.RemoteHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class RemotePagerAdapter extends G {

    private List<Fragment> pages = new ArrayList<>();

    public RemotePagerAdapter(FragmentManager fm) {
        super(fm);

        this.populatePages();
    }

    private void populatePages() {
        pages.add(new ChannelListFragment());
        pages.add(new RemoteHomeFragment());
        pages.add(RemoteControlFragment.newInstance());
    }

    @Override
    public int a() {
        return pages.size();
    }

    @Override
    public Fragment c(int position) {
        return pages.get(position);
    }
}
