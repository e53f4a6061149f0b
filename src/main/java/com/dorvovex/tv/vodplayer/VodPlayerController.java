/*
 * Extends the shared player event handling so that, after the base completion handling, the
 * fragment resets and fitVideoToScreen asks the presenter for the next episode's controls with
 * both flags true.
 */
package com.dorvovex.tv.vodplayer;

import com.dorvovex.tv.playback.controls.PlayerEventHandler;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.playback.controls.RetryController;

public class VodPlayerController extends PlayerEventHandler {

	private final VodPlayerFragment fragment;

	public VodPlayerController(PlayerViewHolder views,
							   RetryController controlsListener,
							   VodPlayerFragment fragment) {
		super(views, controlsListener, fragment);
		this.fragment = fragment;
	}

	@Override
	public void onPlayComplete() {
		super.onPlayComplete();
		fragment.resetOnDestroy();
		fragment.fitVideoToScreen();
	}
}
