/*
 * Row holder for a heading row: bind writes the item's name into the title TextView found at
 * construction, so a heading is a ChannelListItem used for its name alone.
 */
package com.dorvovex.tv.channels.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.channellist.ChannelListItem;
import com.dorvovex.tv2.R;

public class TitleViewHolder extends BaseChannelViewHolder {
    private TextView titleView;

    public TitleViewHolder(Context context, View itemView) {
        super(context, itemView);
        titleView = (TextView) itemView.findViewById(R.id.text_title);
    }

    @Override
    public void bind(ChannelListItem item) {
        titleView.setText(item.getName());
    }
}
