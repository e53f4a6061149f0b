/*
 * Feeds every scroll state change to ChannelListFragment: it stores the state in lastMode, reloads
 * the selected tab when the state is 0 (RecyclerView's idle state), and always calls
 * resetScrollAtEnd afterwards.
 */
package com.dorvovex.tv.channellist2;

import android.support.v7.widget.RecyclerView;

import com.dorvovex.tv.util.Logger;

class ChannelScrollListener extends RecyclerView.OnScrollListener {
    final ChannelListFragment fragment;

    ChannelScrollListener(ChannelListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        Logger.log(ChannelListFragment.TAG, "state: " + newState);

        fragment.lastMode = newState;
        if(newState == 0) {
            fragment.resetAndUpdate(fragment.modeController.getSelectedTab(),true);
        }

        fragment.resetScrollAtEnd(recyclerView);
    }
}
