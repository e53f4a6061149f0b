/*
 * Close-button handler for VideoSettingsDialog: it hides the player fragment's overlay when one is
 * attached, calls the dialog's Ua, then clears the shared static instance.
 */
package com.dorvovex.tv.videosettings;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final VideoSettingsDialog dialog;

	CloseClickListener(VideoSettingsDialog videoSettingsDialog) {
		dialog=videoSettingsDialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.dismissListener!=null) dialog.dismissListener.setOverlayVisible(false);
		dialog.Ua();
		// With instance cleared, the next VideoSettingsDialog.show builds a fresh dialog instead
		// of reusing this one.
		VideoSettingsDialog.instance=null;
	}
}
