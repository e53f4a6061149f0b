/*
 * Holds one channel row made of a name label and a radio button, both found once by id when the
 * holder is created and reused on every later bind.
 */
package com.dorvovex.tv.channels.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.dorvovex.tv.channellist.ChannelListItem;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class RadioChannelViewHolder extends BaseChannelViewHolder {

    private final CustomTextView nameView;
    private final RadioButton radioButton;

    public RadioChannelViewHolder(Context context, View itemView) {
        super(context, itemView);
        radioButton = (RadioButton) itemView.findViewById(R.id.radio_button_channel_list);
        nameView = (CustomTextView) itemView.findViewById(R.id.text_view_channel_name);
    }

    /**
     * Shows the item unchecked and passes no click listener.
     */
    @Override
    public void bind(ChannelListItem item) {
        bind(item, false, null);
    }

    /**
     * The name and check state are set on every call, while the click listener goes on the whole
     * row view rather than the radio button and is attached only when one is given.
     */
    public void bind(ChannelListItem item, boolean isChecked, View.OnClickListener clickListener) {
        nameView.setText(item.getName());
        radioButton.setChecked(isChecked);

        if (clickListener != null) {
            this.itemView.setOnClickListener(clickListener);
        }
    }
}
