/*
 * Holds the channel image and info text of the recording player's info bar, found by id inside the
 * container given to the constructor, and inflates that bar into a container on request.
 */
package com.dorvovex.tv.recording.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv2.R;

public class RecordingInfoViewHolder extends PlayerViewHolder {

    private final ImageView channelImage;
    private final TextView infoText;

    RecordingInfoViewHolder(View container) {
        super(container);
        channelImage = container.findViewById(R.id.image_channel);
        infoText = container.findViewById(R.id.text_info);
    }

    TextView getInfoText() {
        return infoText;
    }

    ImageView getChannelImage() {
        return channelImage;
    }

    @Override
    public View createInfoView(ViewGroup container) {
        // Inflating with attachToRoot false and then calling addView returns the header view
        // itself rather than the container, while the container still supplies the layout
        // parameters.
        View headerView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_recording_player_info_bar, container, false);
        container.addView(headerView);
        return headerView;
    }

}
