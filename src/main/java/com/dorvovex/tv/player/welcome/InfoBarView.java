/*
 * View holder for the download player that also holds the info text view and hides the push-to-TV
 * button.
 */
package com.dorvovex.tv.player.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv2.R;

public class InfoBarView extends PlayerViewHolder {

    private final TextView infoText;

    InfoBarView(View rootView) {
        super(rootView);
        this.infoText = rootView.findViewById(R.id.text_info);
        getPushToTvButton().setVisibility(View.GONE);
    }

    TextView getInfoText() {
        return infoText;
    }

    @Override
    public View createInfoView(ViewGroup rootView) {
        // Inflated without attaching so the layout params come from rootView, then added
        // explicitly and returned.
        View infoBar = LayoutInflater.from(rootView.getContext()).inflate(R.layout.view_download_player_info_bar, rootView, false);
        rootView.addView(infoBar);
        return infoBar;
    }
}
