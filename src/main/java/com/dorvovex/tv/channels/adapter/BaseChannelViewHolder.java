/*
 * Base RecyclerView holder for channel rows: it keeps the Context given at creation in a
 * package-visible field and leaves filling the row from a ChannelListItem to each subclass's bind.
 */
package com.dorvovex.tv.channels.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovex.tv.channellist.ChannelListItem;

public abstract class BaseChannelViewHolder extends RecyclerView.ViewHolder {
    Context context;

    public BaseChannelViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    abstract public void bind(ChannelListItem item);
}
