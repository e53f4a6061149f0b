/*
 * Confirms the multi-item delete dialog by passing the selected items to the presenter for
 * deletion, then leaving edit mode. The selection is read before setEditMode(false) clears it.
 */
package com.dorvovex.tv.download.list;

import android.content.DialogInterface;

class ConfirmMultipleDeleteListener implements DialogInterface.OnClickListener {
    final DownloadsFragment owner;

    ConfirmMultipleDeleteListener(DownloadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.presenter.deleteDownloads(owner.listAdapter.getSelectedItems());
        owner.setEditMode(false);
    }
}
