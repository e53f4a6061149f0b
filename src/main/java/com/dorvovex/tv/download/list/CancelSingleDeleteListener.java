/*
 * Handles the cancel button of the single-item delete dialog: nothing is deleted, the adapter's
 * selection is cleared, and edit mode is left as it was.
 */
package com.dorvovex.tv.download.list;

import android.content.DialogInterface;

class CancelSingleDeleteListener implements DialogInterface.OnClickListener {
    final DownloadsFragment owner;

    CancelSingleDeleteListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.listAdapter.deselectAll();
    }
}
