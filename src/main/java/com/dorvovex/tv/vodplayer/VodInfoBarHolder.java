/*
 * Holds the player views for the VOD info bar and looks up the text_info TextView once, in the
 * constructor.
 */
package com.dorvovex.tv.vodplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv2.R;

public class VodInfoBarHolder extends PlayerViewHolder {

	private final TextView infoText;

	public VodInfoBarHolder(View contentView) {
		super(contentView);
		infoText = (TextView) contentView.findViewById(R.id.text_info);
	}
	
	TextView getInfoText() {
		return infoText;
	}
	
	@Override
	public View createInfoView(ViewGroup root) {
		// Inflating without attaching returns the inflated view itself, which is then added to
		// root explicitly.
		View infoView = LayoutInflater.from(root.getContext())
				.inflate(R.layout.view_vod_player_info_bar, root, false);
		root.addView(infoView);
		return infoView;
	}
}
