/*
 * Holds one channel row's logo, name and checkbox. The views are looked up once when the holder is
 * created and filled for a channel on each bind.
 */
package com.dorvovex.tv.replay.activation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.widget.CustomCheckBox;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class ChannelViewHolder extends RecyclerView.ViewHolder {
    private CustomCheckBox checkBox;
    private ImageView logoView;
    private CustomTextView nameView;

    ChannelViewHolder(View itemView) {
        super(itemView);
        this.logoView = (ImageView) itemView.findViewById(R.id.image_channel_logo);
        this.nameView = (CustomTextView) itemView.findViewById(R.id.text_channel_name);
        this.checkBox = (CustomCheckBox) itemView.findViewById(R.id.checkbox_channel_replay);
    }

    void bind(Channel channel, boolean channelIsChecked) {
        ImageLoader.loadChannelLogo(logoView, channel.getId());
        nameView.setText(channel.getTitle());
        // The checkbox forwards its tap to the row, so both go through the same
        // ChannelItemClickListener and toggle the id once.
        checkBox.setOnClickListener(new CheckBoxClickListener(this));
        // Activated channels stay checked until they are selected for deactivation.
        if (channel.isNpvrAvailable()) {
            // Example: an activated channel that is in neither set shows checked. After one tap
            // its id is in selectedOtherIds and it shows unchecked.
            checkBox.setChecked(!channelIsChecked);
        } else {
            checkBox.setChecked(channelIsChecked);
        }
    }
}
