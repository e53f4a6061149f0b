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
        // Shows the switch off and removes any existing listener.
        bind(item, false, null);
    }

    public void bind(ChannelListItem item, boolean isChecked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchView.setText(item.getName());
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(isChecked);

        // With a null listener the switch is left without one, so a recycled row does not
        // report to an earlier item.
        if (onCheckedChangeListener != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
