/*
 * Dialog button handler for the series delete dialog that deletes the fragment's selected
 * recordings through the parent listener's fragment.
 */
package com.dorvovex.tv.feature.recording;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.deleteSelected();
	}
}
