/*
 * Toggles the storage description. An expanded text is collapsed and the link reads "show more";
 * otherwise the pending message is shown expanded and the link reads "show less".
 */
package com.dorvovex.tv.feature.recording;

import android.view.View;

import com.dorvovex.tv2.R;

class ShowMoreClickListener implements View.OnClickListener {

	private final RecordingFragment fragment;

	ShowMoreClickListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.views.storageDescription.isExpanded()) {
			fragment.views.storageDescription.collapse();
			fragment.views.storageMoreDescription.setText(R.string.show_more);
		} else if (fragment.pendingMessageRes > 0) {
			fragment.views.storageDescription.setText(fragment.pendingMessageRes);
			fragment.views.storageDescription.expand();
			fragment.views.storageMoreDescription.setText(R.string.show_less);
		}
	}
}
