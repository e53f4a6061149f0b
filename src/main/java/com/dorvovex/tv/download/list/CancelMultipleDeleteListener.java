/*
 * Handles the cancel button of the multi-item delete dialog: nothing is deleted, every selection
 * in the adapter is cleared, and edit mode is left as it was.
 */
package com.dorvovex.tv.download.list;

import android.content.DialogInterface;

class CancelMultipleDeleteListener implements DialogInterface.OnClickListener {
    final DownloadsFragment owner;

    CancelMultipleDeleteListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.listAdapter.deselectAll();
    }
}
