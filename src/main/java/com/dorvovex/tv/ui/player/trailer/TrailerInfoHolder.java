/*
 * View holder for the trailer player that keeps the text_info view used for the title and inflates
 * the trailer info bar layout into whatever container it is given.
 */
package com.dorvovex.tv.ui.player.trailer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv2.R;

public class TrailerInfoHolder extends PlayerViewHolder  {

    private final TextView infoText;

    public TrailerInfoHolder(View root) {
        super(root);
        this.infoText = root.findViewById(R.id.text_info);
    }

    TextView getInfoText() {
        return infoText;
    }

    @Override
    public View createInfoView(ViewGroup infoContainer) {
        // attachToRoot is false, so the view is added explicitly on the next line and the inflated
        // bar itself is returned rather than the container.
        View info = LayoutInflater.from(infoContainer.getContext()).inflate(R.layout.view_trailer_player_info_bar, infoContainer, false);
        infoContainer.addView(info);
        return info;
    }
}
