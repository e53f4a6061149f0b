/*
 * Trailer player view holder: hides the push-to-TV button at construction, adds its own info bar
 * and keeps the controls from auto-hiding.
 */
package com.dorvovex.tv.trailer.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv2.R;

public class TrailerInfoBar  extends PlayerViewHolder{

    TrailerInfoBar(View root) {
        super(root);
        getPushToTvButton().setVisibility(View.GONE);
    }

    @Override
    public View createInfoView(ViewGroup root) {
        // Inflating with attach set to false and adding the view by hand returns the inflated view
        // itself rather than the root.
        View container = LayoutInflater.from(root.getContext())
                .inflate(R.layout.view_trailer_player_info_bar, root, false);
        root.addView(container);
        return container;
    }

    @Override
    protected boolean isAutoHideAllowed() {
        return false;
    }
}
