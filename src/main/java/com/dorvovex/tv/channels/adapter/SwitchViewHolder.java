package com.dorvovex.tv.channels.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.dorvovex.tv.channellist.ChannelListItem;
import com.dorvovex.tv.widget.CustomSwitch;
import com.dorvovex.tv2.R;

public class SwitchViewHolder extends BaseChannelViewHolder {

    private CustomSwitch switchView;

    public SwitchViewHolder(Context context, View itemView) {
        super(context, itemView);
        switchView = (CustomSwitch) itemView.findViewById(R.id.item_switch);
    }

    @Override
    public void bind(ChannelListItem item) {
        // Shows the switch off and leaves any existing listener untouched.
        bind(item, false, null);
    }

    public void bind(ChannelListItem item, boolean isChecked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchView.setText(item.getName());
        switchView.setChecked(isChecked);

        // With a null listener the switch keeps its earlier one, so a recycled row may still
        // report to it.
        if (onCheckedChangeListener != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
