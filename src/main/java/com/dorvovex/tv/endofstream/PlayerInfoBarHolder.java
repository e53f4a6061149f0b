/*
 * View holder for the player's info bar. It looks up the channel image, info text and record
 * button once in the constructor and exposes them to the presenters. createInfoView inflates the
 * info-bar layout, adds it to the given container and returns it.
 */
package com.dorvovex.tv.endofstream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.widget.recordingButton.RecordingButtonLayout;
import com.dorvovex.tv2.R;

public class PlayerInfoBarHolder extends PlayerViewHolder {

    private final ImageView channelImage;
    private final RecordingButtonLayout recordButton;
    private final TextView infoText;

    public PlayerInfoBarHolder(View view) {
        super(view);
        channelImage = view.findViewById(R.id.image_channel);
        infoText = view.findViewById(R.id.text_info);
        recordButton = view.findViewById(R.id.text_rec);
    }

    public ImageView getChannelImage() {
        return channelImage;
    }

    public RecordingButtonLayout getRecordButton() {
        return recordButton;
    }

    public TextView getInfoText() {
        return infoText;
    }

    @Override
    public View createInfoView(ViewGroup holder) {
        final View view = LayoutInflater.from(holder.getContext())
                .inflate(R.layout.view_player_info_bar, holder, false);
        holder.addView(view);
        return view;
    }
}
