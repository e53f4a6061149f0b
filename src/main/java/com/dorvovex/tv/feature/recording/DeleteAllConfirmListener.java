/*
 * Dialog button handler that deletes the fragment's selected recordings, reaching the fragment
 * through the delete click listener that created it.
 */
package com.dorvovex.tv.feature.recording;

import android.content.DialogInterface;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

	private final DeleteClickListener parent;

	DeleteAllConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.deleteSelected();
	}
}
