/*
 * Looks up, once, the two views the fragment needs from its inflated layout: a TabViewHolder over
 * the whole view and the RecyclerView with id channel_list. The getters return those same
 * instances on each call.
 */
package com.dorvovex.tv.channellist2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovex.tv.channellist.model.TabViewHolder;
import com.dorvovex.tv2.R;

public class ChannelListViewHolder {


    private TabViewHolder header;
    private RecyclerView channelRecycler;


    public ChannelListViewHolder(View view) {
        header = new TabViewHolder(view);
        channelRecycler = (RecyclerView) view.findViewById(R.id.channel_list);
    }

    public RecyclerView getChannelRecycler() {
        return channelRecycler;
    }

    public TabViewHolder getHeader(){
        return header;
    }
}
