/*
 * Row holder for the channel reorder list that shows only the channel's name, in a TextView found
 * once by id when the holder is built.
 */
package com.dorvovex.tv.channels.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.channellist.ChannelListItem;
import com.dorvovex.tv2.R;

public class ReorderViewHolder extends BaseChannelViewHolder {
    private TextView nameView;

    public ReorderViewHolder(Context context, View itemView) {
        super(context, itemView);
        nameView = (TextView) itemView.findViewById(R.id.fragment_settings_reorder_channel_name);
    }

    @Override
    public void bind(ChannelListItem item) {
        nameView.setText(item.getName());
    }
}
